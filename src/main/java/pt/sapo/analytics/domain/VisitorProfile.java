/*
 * Collects profile data for one web visitor id: a single web profile plus a set of MEO profiles,
 * one per line id. This mirrors the line-keyed profile with the two roles swapped. The first web
 * profile is stored as given and later ones are merged into it. Each MEO profile is merged into
 * the held one with the same line id, or else added. Output leaves empty members out, and unknown
 * input keys are ignored.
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
public class VisitorProfile extends Profile {
	@JsonProperty("web_swa_uv")
	public String web_swa_uv;

	public VisitorProfile() {
	}

	public VisitorProfile(String web_swa_uv) {
		this.web_swa_uv = web_swa_uv;
	}

	@JsonProperty("web_profile")
	WebProfile visitorWebProfile;

	@Override
	public boolean isEmpty() {
		// True only when there is no web profile and the MEO set is null or has no elements; the
		// set's own isEmpty does the second check.
		return this.visitorWebProfile == null
				&& (this.visitorMeoProfile == null || this.visitorMeoProfile.isEmpty());
	}

	@JsonProperty("web_swa_uv")
	public String getWebSwaUv() {
		return this.web_swa_uv;
	}

	@JsonProperty("web_swa_uv")
	public void setWebSwaUv(String web_swa_uv) {
		this.web_swa_uv = web_swa_uv;
	}

	public WebProfile getVisitorWebProfile() {
		return this.visitorWebProfile;
	}

	public void setVisitorWebProfile(WebProfile visitorWebProfile) {
		this.visitorWebProfile = visitorWebProfile;
	}

	@Override
	public void aggregateVisitorWebProfile(WebProfile visitorWebProfile) {
		if (this.visitorWebProfile == null) {
			setVisitorWebProfile(visitorWebProfile);
		} else {
			this.visitorWebProfile.aggregate(visitorWebProfile);
		}
	}

	@JsonProperty("meo_profile")
	Set<MeoProfile> visitorMeoProfile;

	public Set<MeoProfile> getVisitorMeoProfile() {
		return this.visitorMeoProfile;
	}

	public void setVisitorMeoProfile(Set<MeoProfile> visitorMeoProfile) {
		this.visitorMeoProfile = visitorMeoProfile;
	}

	public void addVisitorMeoProfile(MeoProfile visitorMeoProfile) {
		if (this.visitorMeoProfile == null) {
			this.visitorMeoProfile = new HashSet<MeoProfile>();
		}
		// MeoProfile equality looks only at the two dates, the line id and the visitor id. A
		// profile that matches a held one on those four is dropped here even if its totals differ.
		this.visitorMeoProfile.add(visitorMeoProfile);
	}

	public void addVisitorMeoProfiles(
			Collection<MeoProfile> visitorMeoProfile) {
		if (this.visitorMeoProfile == null) {
			this.visitorMeoProfile = new HashSet<MeoProfile>();
		}
		this.visitorMeoProfile.addAll(visitorMeoProfile);
	}

	@Override
	public void aggregateVisitorMeoProfile(MeoProfile visitorMeoProfile) {
		if (this.visitorMeoProfile != null) {
			// merge into the MEO profile with the same line id, if any
			for (MeoProfile mp : getVisitorMeoProfile()) {
				if (mp.getMeoLineId().equals(visitorMeoProfile.getMeoLineId())) {
					mp.aggregate(visitorMeoProfile);
					return;
				}
			}
		}
		// Also reached when the set is still null; the profile is then added as given, not copied.
		addVisitorMeoProfile(visitorMeoProfile);
	}

	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("VisitorProfile [web_swa_uv=");
		builder.append(web_swa_uv);
		builder.append(", visitorWebProfile=");
		builder.append(visitorWebProfile);
		builder.append(", visitorMeoProfile=");
		builder.append(visitorMeoProfile);
		builder.append("]");
		return builder.toString();
	}
}
