/*
 * Holds one web user's profile over a date range as a JSON-mapped object, identified by swa_uv and
 * the two dates. Its data comes in three kinds: plain sets (aka, geo, sso, age/gender, newsletter
 * subscriptions), WebProfileSet-typed sets (wa, topics, IAB sites, search, accesses, voucher views
 * and p-purchases), and one WebVoucherCPurchaseSet. Jackson maps each field through annotated
 * accessors to a "web_"-prefixed name, ignores unknown input properties and leaves null or empty
 * values out of output. The aggregate method folds another profile into this one in place. It
 * widens the date range, combines the mobile flags, takes the union of the plain sets and hands
 * each other set to its own aggregate method.
 */
package pt.sapo.analytics.domain.webprofile;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import pt.sapo.analytics.domain.webprofile.set.WebProfileSet;
import pt.sapo.analytics.domain.webprofile.set.WebVoucherCPurchaseSet;
import pt.sapo.analytics.domain.webprofile.web.Access;
import pt.sapo.analytics.domain.webprofile.web.AgeGender;
import pt.sapo.analytics.domain.webprofile.web.Aka;
import pt.sapo.analytics.domain.webprofile.web.Geo;
import pt.sapo.analytics.domain.webprofile.web.IABSite;
import pt.sapo.analytics.domain.webprofile.web.Search;
import pt.sapo.analytics.domain.webprofile.web.Sso;
import pt.sapo.analytics.domain.webprofile.web.Topic;
import pt.sapo.analytics.domain.webprofile.web.VoucherNlSubscription;
import pt.sapo.analytics.domain.webprofile.web.VoucherPPurchase;
import pt.sapo.analytics.domain.webprofile.web.VoucherView;
import pt.sapo.analytics.domain.webprofile.web.Wa;
import pt.sapo.analytics.utils.CollectionUtils;

/**
 * Represents a WebProfile
 *
 */
@JsonPropertyOrder ( { "from_date", "to_date", "web_swa_uv", "web_sso", "web_aka", "web_geo", "web_ag", "web_mobile", "web_wa", "web_topics"
						, "web_site_iab", "web_accesses", "web_search", "web_voucher_views", "web_voucher_ppurchases", "web_voucher_cpurchases"
						, "web_voucher_nlsubscriptions" } )
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class WebProfile {

	// Start of the covered period. Aggregate keeps the earlier of two non-null values, and this is
	// one of the three fields that equals and hashCode use.
	private Date from_date;
	
	// End of the covered period. Aggregate keeps the later of two non-null values.
	private Date to_date;
	
	// With the two dates, this defines equality. Aggregate never changes it, so the receiver keeps
	// its own value.
	private String swa_uv;
	
	// Boxed so that null stays distinct from false. After aggregate it is never null.
	private Boolean mobile;
	
	private Set<Aka> aka;
	
	private Set<AgeGender> age_gender;
	
	private Set<Geo> geo;
	
	private Set<Sso> sso;

	// The WebProfileSet fields from here down to voucher_ppurchases are merged by calling their
	// aggregate method, not by set union.
	private WebProfileSet<Wa> wa;
	
	private WebProfileSet<Topic> topics;
	
	private WebProfileSet<IABSite> iab_sites;
	
	private WebProfileSet<Search> search;
	
	private WebProfileSet<Access> accesses;
	
	private WebProfileSet<VoucherView> voucher_views;

	private WebProfileSet<VoucherPPurchase> voucher_ppurchases;

	private WebVoucherCPurchaseSet voucher_cpurchases;

	// Merged in aggregate by plain union, like aka, geo, sso and age_gender.
	private Set<VoucherNlSubscription> voucher_nlsubscriptions;

	
	@JsonProperty("web_swa_uv")
	public String getSwaUv() {
		return swa_uv;
	}
	
	@JsonProperty("web_swa_uv")
	public void setSwaUv(String swa_uv) {
		this.swa_uv = swa_uv;
	}
	
	@JsonProperty("web_aka")
	public Set<Aka> getWebAka() {
		// Returns the live field, not a copy, so the addAll calls that aggregate makes through
		// this getter change this profile's own set.
		return aka;
	}

	@JsonProperty("web_aka")
	public void setWebAka(Set<Aka> web_aka) {
		this.aka = web_aka;
	}

	@JsonProperty("web_mobile")
	public Boolean getMobile() {
		return mobile;
	}

	@JsonProperty("web_mobile")
	public void setMobile(Boolean mobile) {
		this.mobile = mobile;
	}

	@JsonProperty("web_wa")
	public WebProfileSet<Wa> getWebWa() {
		return wa;
	}

	@JsonProperty("web_wa")
	public void setWebWa(WebProfileSet<Wa> web_wa) {
		this.wa = web_wa;
	}

	@JsonProperty("web_geo")
	public Set<Geo> getWebGeo() {
		return geo;
	}

	@JsonProperty("web_geo")
	public void setWebGeo(Set<Geo> web_geo) {
		this.geo = web_geo;
	}

	@JsonProperty("web_ag")
	public Set<AgeGender> getWebAgeGender() {
		return age_gender;
	}

	@JsonProperty("web_ag")
	public void setWebAgeGender(Set<AgeGender> web_ag) {
		this.age_gender = web_ag;
	}

	@JsonProperty("web_sso")
	public Set<Sso> getWebSso() {
		return sso;
	}

	@JsonProperty("web_sso")
	public void setWebSso(Set<Sso> web_sso) {
		this.sso = web_sso;
	}

	@JsonProperty("web_topics")
	public WebProfileSet<Topic> getWebTopics() {
		return topics;
	}

	@JsonProperty("web_topics")
	public void setWebTopics(WebProfileSet<Topic> web_topics) {
		this.topics = web_topics;
	}

	@JsonProperty("web_site_iab")
	public WebProfileSet<IABSite> getWebIABSites() {
		return iab_sites;
	}

	@JsonProperty("web_site_iab")
	public void setWebIABSites(WebProfileSet<IABSite> web_iab_sites) {
		this.iab_sites = web_iab_sites;
	}

	@JsonProperty("web_accesses")
	public WebProfileSet<Access> getWebAccesses() {
		return accesses;
	}

	@JsonProperty("web_accesses")
	public void setWebAccesses(WebProfileSet<Access> web_accesses) {
		this.accesses = web_accesses;
	}
	
	@JsonProperty("web_search")
	public WebProfileSet<Search> getWebSearch() {
		return search;
	}

	@JsonProperty("web_search")
	public void setWebSearch(WebProfileSet<Search> web_search) {
		this.search = web_search;
	}

	@JsonProperty("web_voucher_views")
	public WebProfileSet<VoucherView> getWebVoucherViews() {
		return voucher_views;
	}

	@JsonProperty("web_voucher_views")
	public void setWebVoucherViews(WebProfileSet<VoucherView> voucher_views) {
		this.voucher_views = voucher_views;
	}

	@JsonProperty("web_voucher_ppurchases")
	public WebProfileSet<VoucherPPurchase> getWebVoucherPpurchases() {
		return voucher_ppurchases;
	}

	@JsonProperty("web_voucher_ppurchases")
	public void setWebVoucherPpurchases(WebProfileSet<VoucherPPurchase> voucher_ppurchases) {
		this.voucher_ppurchases = voucher_ppurchases;
	}

	@JsonProperty("web_voucher_cpurchases")
	public WebVoucherCPurchaseSet getWebVoucherCpurchases() {
		return voucher_cpurchases;
	}

	@JsonProperty("web_voucher_cpurchases")
	public void setWebVoucherCpurchases(WebVoucherCPurchaseSet voucher_cpurchases) {
		this.voucher_cpurchases = voucher_cpurchases;
	}

	@JsonProperty("web_voucher_nlsubscriptions")
	public Set<VoucherNlSubscription> getWebVoucherNlsubscriptions() {
		return voucher_nlsubscriptions;
	}

	@JsonProperty("web_voucher_nlsubscriptions")
	public void setWebVoucherNlsubscriptions(Set<VoucherNlSubscription> voucher_nlsubscriptions) {
		this.voucher_nlsubscriptions = voucher_nlsubscriptions;
	}

	@JsonProperty("from_date")
	public void setFromDate(Date fromDate) {
		this.from_date = fromDate;
	}

	// Written as a yyyy/MM/dd string at the GMT+1 offset, so the time of day does not appear in
	// the JSON text.
	@JsonProperty("from_date")
	@JsonFormat(shape=JsonFormat.Shape.STRING, pattern="yyyy/MM/dd", timezone="GMT+1")
	public Date getFromDate() {
		return this.from_date;
	}

	@JsonProperty("to_date")
	public void setToDate(Date toDate) {
		this.to_date = toDate;
	}

	@JsonProperty("to_date")
	@JsonFormat(shape=JsonFormat.Shape.STRING, pattern="yyyy/MM/dd", timezone="GMT+1")
	public Date getToDate() {
		return this.to_date;
	}
	
	
	@Override
	public int hashCode() {
		// Hashes only from_date, swa_uv and to_date, matching equals. Because aggregate can move
		// both dates, a profile's hash code can change after aggregation.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((from_date == null) ? 0 : from_date.hashCode());
		result = prime * result + ((swa_uv == null) ? 0 : swa_uv.hashCode());
		result = prime * result + ((to_date == null) ? 0 : to_date.hashCode());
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
		// Compares field by field, with null equal only to null. The sets and the mobile flag take
		// no part in equality.
		WebProfile other = (WebProfile) obj;
		if (from_date == null) {
			if (other.from_date != null)
				return false;
		} else if (!from_date.equals(other.from_date))
			return false;
		if (swa_uv == null) {
			if (other.swa_uv != null)
				return false;
		} else if (!swa_uv.equals(other.swa_uv))
			return false;
		if (to_date == null) {
			if (other.to_date != null)
				return false;
		} else if (!to_date.equals(other.to_date))
			return false;
		return true;
	}

		
	// Merges every field except swa_uv into this profile. The argument wp must not be null,
	// because it is dereferenced at once.
	public void aggregate(WebProfile wp) {
		
		// Keeps the earliest start. A null on wp never overwrites, a null on this is always
		// replaced, and equal dates keep this one. For example, if this starts later than wp, wp's
		// date is taken.
		if (wp.getFromDate()!= null 
				&& (this.getFromDate() == null || this.getFromDate().after(wp.getFromDate()))) {
			this.setFromDate(wp.getFromDate());
		}		
	
		// Mirror of the start-date rule: the later end date wins, and on a tie this profile's date
		// stays.
		if (wp.getToDate()!= null 
				&& (
						this.getToDate() == null 
						|| this.getToDate().before(wp.getToDate())
					)
			) {
			this.setToDate(wp.getToDate());
		}
		
		// Null counts as false, so the result is TRUE only when both flags are TRUE. For example,
		// TRUE with null gives FALSE, never null.
		this.mobile = Boolean.TRUE.equals(mobile) && Boolean.TRUE.equals(wp.mobile);

		//AKA
		if ( CollectionUtils.isNotEmpty(wp.getWebAka()) ) {

			// When this side has no elements according to CollectionUtils, a fresh HashSet
			// replaces the field before the union. The union therefore writes into a set owned by
			// this profile, never into wp's, and an existing empty set instance is swapped out
			// rather than reused.
			if (CollectionUtils.isEmpty(this.getWebAka()))
				this.setWebAka(new HashSet<>());
		
			// The addAll call copies element references, so afterwards both profiles hold the same
			// Aka objects. Duplicates collapse according to the elements' own equals.
			this.getWebAka().addAll(wp.getWebAka());	
		}
		
		//GEO
		if ( CollectionUtils.isNotEmpty(wp.getWebGeo()) ) {
	
			if (CollectionUtils.isEmpty(this.getWebGeo()))
				this.setWebGeo(new HashSet<>());
		
			this.getWebGeo().addAll(wp.getWebGeo());
	
		}
		
		//SSO
		if ( CollectionUtils.isNotEmpty(wp.getWebSso()) ) {
	
			if (CollectionUtils.isEmpty(this.getWebSso()))
				this.setWebSso(new HashSet<>());
		
			this.getWebSso().addAll(wp.getWebSso());
	
		}
		
		//AGEGENDER
		if ( CollectionUtils.isNotEmpty(wp.getWebAgeGender()) ) {
	
			if (CollectionUtils.isEmpty(this.getWebAgeGender()))
				this.setWebAgeGender(new HashSet<>());
		
			this.getWebAgeGender().addAll(wp.getWebAgeGender());
	
		}
		
		//ACCESSES
		if ((CollectionUtils.isNotEmpty(wp.getWebAccesses()))) {
	
			// Each WebProfileSet field follows the same steps. A new empty WebProfileSet is
			// installed if needed, then wp's set is passed to its aggregate, which does all the
			// merging of elements.
			if (CollectionUtils.isEmpty(this.getWebAccesses()))
				this.setWebAccesses(new WebProfileSet<Access>());
			
			this.getWebAccesses().aggregate(wp.getWebAccesses());	
		}
		
		//SEARCH
		if ((CollectionUtils.isNotEmpty(wp.getWebSearch()))) {
	
			if (CollectionUtils.isEmpty(this.getWebSearch()))
				this.setWebSearch(new WebProfileSet<Search>());
			
			this.getWebSearch().aggregate(wp.getWebSearch());
		}
		
		//WA
		if ((CollectionUtils.isNotEmpty(wp.getWebWa()))) {
	
			if (CollectionUtils.isEmpty(this.getWebWa()))
				this.setWebWa(new WebProfileSet<Wa>());
			
			this.getWebWa().aggregate(wp.getWebWa());
		}
				
		//TOPICS
		if ((CollectionUtils.isNotEmpty(wp.getWebTopics()))) {
	
			if (CollectionUtils.isEmpty(this.getWebTopics()))
				this.setWebTopics(new WebProfileSet<Topic>());
			
			this.getWebTopics().aggregate(wp.getWebTopics());
		}
		
		//IAB SITES
		if ((CollectionUtils.isNotEmpty(wp.getWebIABSites()))) {
	
			if (CollectionUtils.isEmpty(this.getWebIABSites()))
				this.setWebIABSites(new WebProfileSet<IABSite>());
			
			this.getWebIABSites().aggregate(wp.getWebIABSites());
		}
		
		
		//WEB_VOUCHER_VIEWS
		if ((CollectionUtils.isNotEmpty(wp.getWebVoucherViews()))) {
	
			if (CollectionUtils.isEmpty(this.getWebVoucherViews()))
				this.setWebVoucherViews(new WebProfileSet<VoucherView>());
			
			this.getWebVoucherViews().aggregate(wp.getWebVoucherViews());
		}
		
		
		//WEB_VOUCHER_PPURCHASES
		if ((CollectionUtils.isNotEmpty(wp.getWebVoucherPpurchases()))) {
	
			if (CollectionUtils.isEmpty(this.getWebVoucherPpurchases()))
				this.setWebVoucherPpurchases(new WebProfileSet<VoucherPPurchase>());
			
			this.getWebVoucherPpurchases().aggregate(wp.getWebVoucherPpurchases());
		}

		
		//WEB_VOUCHER_CPURCHASES
		if ((CollectionUtils.isNotEmpty(wp.getWebVoucherCpurchases()))) {
	
			// This field has its own set type, WebVoucherCPurchaseSet, but follows the same
			// install-then-aggregate steps as the WebProfileSet fields.
			if (CollectionUtils.isEmpty(this.getWebVoucherCpurchases()))
				this.setWebVoucherCpurchases(new WebVoucherCPurchaseSet());
			
			this.getWebVoucherCpurchases().aggregate(wp.getWebVoucherCpurchases());
		}
				
		
		//WEB_VOUCHER_NLSUBSCRIPTIONS
		if ((CollectionUtils.isNotEmpty(wp.getWebVoucherNlsubscriptions()))) {
	
			if (CollectionUtils.isEmpty(this.getWebVoucherNlsubscriptions()))
				this.setWebVoucherNlsubscriptions(new HashSet<VoucherNlSubscription>());
			
			// Plain union, the same as the first four sets; the elements are shared by reference
			// with wp.
			this.getWebVoucherNlsubscriptions().addAll(wp.getWebVoucherNlsubscriptions()); 
		}		
	}
	

	
	
	
	// Uses the label "UserWebProfile" and prints swa_uv and most of the sets. The dates, mobile,
	// aka, iab_sites and accesses are not printed.
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("UserWebProfile [swa_uv=");
		builder.append(swa_uv);
		builder.append(", web_ag=");
		builder.append(age_gender);
		builder.append(", web_geo=");
		builder.append(geo);
		builder.append(", web_sso=");
		builder.append(sso);
		builder.append(", web_wa=");
		builder.append(wa);
		builder.append(", web_search=");
		builder.append(search);
		builder.append(", web_topics=");
		builder.append(topics);
		builder.append(", voucher_views=");
		builder.append(voucher_views);
		builder.append(", voucher_ppurchases=");
		builder.append(voucher_ppurchases);
		builder.append(", voucher_cpurchases=");
		builder.append(voucher_cpurchases);
		builder.append(", voucher_nlsubscriptions=");
		builder.append(voucher_nlsubscriptions);
		builder.append("]");
		return builder.toString();
	}

}
