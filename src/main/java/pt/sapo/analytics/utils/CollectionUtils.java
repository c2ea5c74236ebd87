package pt.sapo.analytics.utils;

import java.util.Collection;

/**
 * Null-safe checks on collections: a null collection counts as empty.
 */
public class CollectionUtils {

	public static boolean isEmpty(Collection<?> collection) {
		return collection == null || collection.isEmpty();
	}

	public static boolean isNotEmpty(Collection<?> collection) {
		return !isEmpty(collection);
	}
}
