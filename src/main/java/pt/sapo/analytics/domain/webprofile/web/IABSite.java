/*
 * Holds one IAB site category as an element of a web profile set. Jackson ignores unknown
 * properties and omits a null iab. Equality and hash use the iab alone, so inherited fields such
 * as the element's count never make entries differ.
 */
package pt.sapo.analytics.domain.webprofile.web;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import pt.sapo.analytics.domain.webprofile.set.WebProfileElement;

/**
 * An item of a WebProfileSet: an IAB site category. Equal by iab only, so freq adds up.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class IABSite extends WebProfileElement {

	private String iab;

	public String getIab() {
		return iab;
	}

	public void setIab(String iab) {
		this.iab = iab;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((iab == null) ? 0 : iab.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// The class check keeps an IABSite from matching a Topic or Search holding the same
		// string.
		if (getClass() != obj.getClass())
			return false;
		IABSite other = (IABSite) obj;
		if (iab == null) {
			if (other.iab != null)
				return false;
		} else if (!iab.equals(other.iab))
			return false;
		return true;
	}
}
