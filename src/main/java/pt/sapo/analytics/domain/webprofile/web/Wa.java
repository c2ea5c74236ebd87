/*
 * Holds one wa as an element of a web profile set. Jackson ignores unknown properties and omits a
 * null wa. Equality and hash use only the wa string, so inherited fields never make two entries
 * differ.
 */
package pt.sapo.analytics.domain.webprofile.web;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import pt.sapo.analytics.domain.webprofile.set.WebProfileElement;

/**
 * An item of a WebProfileSet: a wa. Equal by wa only, so freq adds up.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Wa extends WebProfileElement {

	private String wa;

	public String getWa() {
		return wa;
	}

	public void setWa(String wa) {
		this.wa = wa;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// A null wa hashes to 31, so all null-wa elements fall together.
		result = prime * result + ((wa == null) ? 0 : wa.hashCode());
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
		Wa other = (Wa) obj;
		if (wa == null) {
			if (other.wa != null)
				return false;
		} else if (!wa.equals(other.wa))
			return false;
		return true;
	}
}
