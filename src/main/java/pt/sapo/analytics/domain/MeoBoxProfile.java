/*
 * Collects profile data for one line id: a single MEO profile plus a set of web profiles, one per
 * visitor id. Callers feed pieces in through the two aggregate methods. The first MEO profile is
 * kept as given and later ones are merged into it. A web profile is merged into the held one whose
 * visitor id matches, or else added to the set. Jackson leaves empty members out of the output and
 * ignores unknown input keys.
 */
package pt.sapo.analytics.domain;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import pt.sapo.analytics.domain.meoprofile.MeoProfile;
import pt.sapo.analytics.domain.webprofile.WebProfile;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class MeoBoxProfile extends Profile {
	public MeoBoxProfile() {
	}

	public MeoBoxProfile(String lineId) {
		this.lineId = lineId;
	}

	@JsonProperty("meo_line_id")
	String lineId;

	public String getLineId() {
		return lineId;
	}

	public void setLineId(String lineId) {
		this.lineId = lineId;
	}

	/**
	 * Stays null until a setter or add method fills it, and isEmpty treats null the same as an
	 * empty set.
	 */
	@JsonProperty("web_profile")
	Set<WebProfile> visitorWebProfile;
	@JsonProperty("meo_profile")
	MeoProfile visitorMeoProfile;

	public MeoProfile getVisitorMeoProfile() {
		return this.visitorMeoProfile;
	}

	public void setVisitorMeoProfile(MeoProfile visitorMeoProfile) {
		this.visitorMeoProfile = visitorMeoProfile;
	}

	public Set<WebProfile> getVisitorWebProfile() {
		return this.visitorWebProfile;
	}

	@Override
	public boolean isEmpty() {
		return this.visitorMeoProfile == null
				&& (this.visitorWebProfile == null || this.visitorWebProfile.isEmpty());
	}

	@Override
	public void aggregateVisitorMeoProfile(MeoProfile vMeoProfile) {
		// The first profile is stored by reference, not copied, so later merges also change the
		// object the caller passed in.
		if (this.visitorMeoProfile == null) {
			setVisitorMeoProfile(vMeoProfile);
		} else {
			this.visitorMeoProfile.aggregate(vMeoProfile);
		}
	}

	public void setVisitorWebProfile(Set<WebProfile> vWebProfile) {
		this.visitorWebProfile = vWebProfile;
	}

	public void addVisitorWebProfile(WebProfile vWebProfile) {
		if (this.visitorWebProfile == null) {
			this.visitorWebProfile = new HashSet<WebProfile>();
		}
		// The HashSet drops a profile equal to one it already holds, as judged by WebProfile's own
		// equals.
		this.visitorWebProfile.add(vWebProfile);
	}

	public void addVisitorWebProfiles(Collection<WebProfile> visitorWebProfile) {
		if (this.visitorWebProfile == null) {
			this.visitorWebProfile = new HashSet<WebProfile>();
		}
		this.visitorWebProfile.addAll(visitorWebProfile);
	}

	@Override
	public void aggregateVisitorWebProfile(WebProfile visitorWebProfile) {
		if (this.visitorWebProfile != null) {
			// merge into the web profile with the same visitor id, if any
			for (WebProfile wp : getVisitorWebProfile()) {
				if (wp.getSwaUv().equals(visitorWebProfile.getSwaUv())) {
					wp.aggregate(visitorWebProfile);
					return;
				}
			}
		}
		// Also reached when the set is still null; the add method then creates the set and stores
		// the profile as given.
		addVisitorWebProfile(visitorWebProfile);
	}
}
