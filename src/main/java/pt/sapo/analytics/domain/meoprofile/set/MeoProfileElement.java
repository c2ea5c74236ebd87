package pt.sapo.analytics.domain.meoprofile.set;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * Represents an item of a MeoProfileSet
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MeoProfileElement {

	/** The duration this item was viewed or browsed */
	protected long duration;
	
	/** The ratio of this given item at the Set it belongs to - duration/total duration*/
	protected float ratio;
	
	
	public float getRatio() {
		return ratio;
	}
	public void setRatio(float ratio) {
		this.ratio = ratio;
	}
	
	/** Updates the ratio value */
	public void updateRatio(long totalduration) {
		// Float division: 30 of a 120 total gives 0.25. A total of 0 gives Infinity, or NaN when
		// duration is also 0.
		this.ratio = (float) this.duration / totalduration;
	}
	
	public void setDuration(long duration) {
		this.duration = duration;	
	}
	public long getDuration() {
		return this.duration;
	}
	public void incDuration(long duration) {
		this.duration = this.duration + duration;
	}
	
}
