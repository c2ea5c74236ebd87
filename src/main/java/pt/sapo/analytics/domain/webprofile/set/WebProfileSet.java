/*
 * A set of profile elements that merges another set into itself; elements equal in both sets are
 * kept once, with freq summed.
 */
package pt.sapo.analytics.domain.webprofile.set;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import pt.sapo.analytics.utils.CollectionUtils;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class WebProfileSet<E extends WebProfileElement> extends HashSet<E> {

	private static final long serialVersionUID = 1L;
	
	public void aggregate(WebProfileSet<E> that) {
		
		// An empty set just takes the other set's elements, unchanged.
		if (CollectionUtils.isEmpty(this)) {
			addAll(that);
		} else {
			Map<E, E> map = new HashMap<>();
			for (E thisO : this) {
				map.put(thisO, thisO);
			}
			for (E thatO : that) {
				E thisO = null;
				if ((thisO = map.get(thatO)) != null) {
					int f = thisO.getFreq() + thatO.getFreq();
					// The incoming element receives the sum and replaces this set's equal element,
					// so the other set's object is mutated.
					thatO.setFreq(f);
					// remove first so the merged element replaces the existing key
					map.remove(thatO);
				}
				map.put(thatO, thatO);
			}
			this.clear();
			this.addAll(map.keySet());
		}
	}
}
