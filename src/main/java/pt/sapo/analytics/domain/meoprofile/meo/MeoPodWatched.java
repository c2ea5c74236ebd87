/*
 * Holds one part of the day as an element of a MEO profile set. Jackson ignores unknown properties
 * and omits a null pod. Equality and hash use the pod alone, so any inherited fields are left out
 * of the comparison.
 */
package pt.sapo.analytics.domain.meoprofile.meo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import pt.sapo.analytics.domain.meoprofile.set.MeoProfileElement;

/**
 * An item of a MeoProfileSet: a part of the day watched. Equal by pod only, so durations add up.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MeoPodWatched extends MeoProfileElement {

	private String pod;

	public String getPod() {
		return pod;
	}

	public void setPod(String pod) {
		this.pod = pod;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((pod == null) ? 0 : pod.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		MeoPodWatched other = (MeoPodWatched) obj;
		// Two null pods count as equal, so a hash set keeps only one element for the null pod.
		if (pod == null) {
			if (other.pod != null)
				return false;
		} else if (!pod.equals(other.pod))
			return false;
		return true;
	}
}
