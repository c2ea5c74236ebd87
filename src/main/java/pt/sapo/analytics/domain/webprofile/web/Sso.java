/*
 * Holds one sso of a web profile. Jackson ignores unknown properties and omits a null sso. Hash
 * and equality use only the sso, so a set keeps each value, including null, at most once.
 */
package pt.sapo.analytics.domain.webprofile.web;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * A sso of a profile, equal by sso.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Sso {

	private String sso;

	public String getSso() {
		return sso;
	}

	public void setSso(String sso) {
		this.sso = sso;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((sso == null) ? 0 : sso.hashCode());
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
		Sso other = (Sso) obj;
		if (sso == null) {
			if (other.sso != null)
				return false;
		} else if (!sso.equals(other.sso))
			return false;
		return true;
	}
}
