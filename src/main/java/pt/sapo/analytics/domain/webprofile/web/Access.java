package pt.sapo.analytics.domain.webprofile.web;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import pt.sapo.analytics.domain.webprofile.set.WebProfileElement;

/**
 * An item of a WebProfileSet: an access. Equal by access only, so freq adds up.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Access extends WebProfileElement {

	/**
	 * Holds one access as an element of a web profile set. Jackson skips unknown properties and
	 * drops a null access on write. Equality and hash look only at the access string, so fields
	 * inherited from WebProfileElement never separate two entries.
	 */
	private String access;

	public String getAccess() {
		return access;
	}

	public void setAccess(String access) {
		this.access = access;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// For example, a null access hashes to 31*1+0 = 31. Any other access hashes to 31 plus its
		// string hash.
		result = prime * result + ((access == null) ? 0 : access.hashCode());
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
		Access other = (Access) obj;
		if (access == null) {
			if (other.access != null)
				return false;
		} else if (!access.equals(other.access))
			return false;
		return true;
	}
}
