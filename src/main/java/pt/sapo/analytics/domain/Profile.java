/*
 * Abstract base for the profile kinds. It holds the from and to dates, written to JSON as
 * from_date and to_date, and declares the emptiness check and the two merge methods that each
 * subclass implements.
 */
package pt.sapo.analytics.domain;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

import pt.sapo.analytics.domain.meoprofile.MeoProfile;
import pt.sapo.analytics.domain.webprofile.WebProfile;

public abstract class Profile {


	public Date from_date;
	public Date to_date;

	@JsonProperty("from_date")
	public Date getFromDate() {
		return from_date;
	}

	@JsonProperty("from_date")
	public void setFromDate(Date fromDate) {
		from_date = fromDate;
	}

	@JsonProperty("to_date")
	public Date getToDate() {
		return to_date;
	}

	@JsonProperty("to_date")
	public void setToDate(Date toDate) {
		to_date = toDate;
	}

	/**
	 * Kept out of JSON so the check is not written as a property.
	 */
	@JsonIgnore
	public abstract boolean isEmpty();
	
	public abstract void aggregateVisitorWebProfile(WebProfile visitorWebProfile);
	
	public abstract void aggregateVisitorMeoProfile(MeoProfile visitorMeoProfile);

}
