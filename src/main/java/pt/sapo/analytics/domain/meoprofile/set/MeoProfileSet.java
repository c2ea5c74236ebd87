package pt.sapo.analytics.domain.meoprofile.set;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import pt.sapo.analytics.utils.CollectionUtils;

/**
 * Represents a set of MeoProfile items
 *
 * @param <E> the element type
 */
public class MeoProfileSet<E extends MeoProfileElement> extends HashSet<E> {

	private static final long serialVersionUID = -3274799301285968539L;
	
	
	/** the total duration used to compute the ratios of the elements**/
	long totalDuration = 0;
	public void setTotalDuration(long totalDuration) {
		this.totalDuration = totalDuration;
	}
	public long getTotalDuration() {
		return this.totalDuration;
	}
	
	
	
	/**
	 * Aggregates this MeoProfileSet with another
	 * @param that the set to merge into this one
	 */
	public void aggregate(MeoProfileSet<E> that) {
		
		// Trivial
		if (CollectionUtils.isEmpty(this)) {
			// When this set is empty, the elements of that are added unchanged: their ratios are
			// not recomputed and totalDuration stays as it is.
			this.addAll(that);
		} else {

			// Maps each element to itself so the stored instance equal to an incoming one can be
			// fetched. Matching uses E's equals and hashCode.
			Map<E, E> map = new HashMap<>();
			
			//Build a map with elements from the "this" mPWset
			for (E thisO : this) {
				// All ratios use this set's totalDuration, which aggregate never updates.
				thisO.updateRatio(this.totalDuration);
				map.put(thisO, thisO);
			}
			
			//update elements from the "that" mPWset, if the element exists at "this" mPWset
			// update, if not, just add it to the this mPWset
			for (E thatO : that) {
				
				E thisO = map.get(thatO);
				
				if (thisO == null) {
					// New elements are added by reference, so their new ratio is also seen through
					// that.
					thatO.updateRatio(this.totalDuration);
					map.put(thatO, thatO);
				} else {
					//(from 'this' mPWset) += (from 'that' mPWset)
					thisO.incDuration(thatO.getDuration());
					thisO.updateRatio(this.totalDuration);
				}
				
			}
			
			// Rebuilds the set from the map, which now holds merged old entries and added new
			// ones.
			this.clear();
			this.addAll(map.values());
		}
	}
}
