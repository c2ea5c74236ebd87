/*
 * Holds one newsletter that a profile subscribed to, with no base class and so no counters.
 * Jackson ignores unknown properties and omits a null newsletter. Hash and equality use only the
 * newsletter, so a set keeps each newsletter at most once, and a null newsletter matches another
 * null.
 */
package pt.sapo.analytics.domain.webprofile.web;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * A voucher newsletter subscription of a profile, equal by newsletter.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class VoucherNlSubscription {

	private String newsletter;

	public String getNewsletter() {
		return newsletter;
	}

	public void setNewsletter(String newsletter) {
		this.newsletter = newsletter;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((newsletter == null) ? 0 : newsletter.hashCode());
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
		VoucherNlSubscription other = (VoucherNlSubscription) obj;
		if (newsletter == null) {
			if (other.newsletter != null)
				return false;
		} else if (!newsletter.equals(other.newsletter))
			return false;
		return true;
	}
}
