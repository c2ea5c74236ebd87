/*
 * Holds one MEO viewing profile, keyed by its dates, line id and visitor id. It keeps totals for
 * MEO minutes, VOD duration and meokanal duration, with breakdown sets for each. aggregate folds
 * another profile into this one: the dates widen to cover both ranges and the totals add. Each
 * breakdown set is created if missing, given the new combined total and then merged. Own channels,
 * likes and favorites are instead replaced whole by the newer side. The total getters report 0
 * when unset, so missing values add nothing.
 */
package pt.sapo.analytics.domain.meoprofile;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.Date;
import java.util.Set;

import pt.sapo.analytics.domain.meoprofile.meo.MeoChannelWatched;
import pt.sapo.analytics.domain.meoprofile.meo.MeoGenreWatched;
import pt.sapo.analytics.domain.meoprofile.meo.MeoPodWatched;
import pt.sapo.analytics.domain.meoprofile.meo.MeovodGenreWatched;
import pt.sapo.analytics.domain.meoprofile.meokanal.MeoKanalChannelViewed;
import pt.sapo.analytics.domain.meoprofile.meokanal.MeoKanalFavoritesLikes;
import pt.sapo.analytics.domain.meoprofile.meokanal.MeoKanalGenreViewed;
import pt.sapo.analytics.domain.meoprofile.meokanal.MeoKanalOwnChannel;
import pt.sapo.analytics.domain.meoprofile.set.MeoProfileSet;
import pt.sapo.analytics.utils.CollectionUtils;

@JsonPropertyOrder(value = { "from_date", "to_date", "web_swa_uv", "meo_line_id", "meo_minutes_watched",
		"meo_minutes_watched_at_part_of_day", "meo_channels_watched", "meo_genres_watched",
		"meovod_duration_watched", "meovod_genres_watched", "meokanal_viewed_duration", "meokanal_own_channels",
		"meokanal_channels_viewed", "meokanal_genres_viewed", "meokanal_favorites", "meokanal_likes" })
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class MeoProfile {
	// Package-private bounds that aggregate widens to the earliest from date and the latest to
	// date of the merged profiles.
	Date from_date;
	Date to_date;
	
	private String web_swa_uv;
	private String meo_line_id;
	// Null until set or incremented; the getter reports 0 for null, and inc first turns null into
	// 0 before adding.
	private Long meo_minutes_watched;
	// Breakdown sets are merged by MeoProfileSet itself; aggregate hands each one the total it
	// belongs to before merging into it.
	private MeoProfileSet<MeoPodWatched> meo_minutes_watched_at_part_of_day;
	private MeoProfileSet<MeoChannelWatched> meo_channels_watched;
	private MeoProfileSet<MeoGenreWatched> meo_genres_watched;

	private Long meokanal_viewed_duration;
	// These plain sets are never summed; aggregate's own-channel, like and favorite helpers
	// replace them whole.
	private Set<MeoKanalOwnChannel> meokanal_own_channels;
	private MeoProfileSet<MeoKanalChannelViewed> meokanal_channels_viewed;
	private MeoProfileSet<MeoKanalGenreViewed> meokanal_genres_viewed;
	private Set<MeoKanalFavoritesLikes> meokanal_favorites;
	private Set<MeoKanalFavoritesLikes> meokanal_likes;

	private Long meovod_duration_watched;
	private MeoProfileSet<MeovodGenreWatched> meovod_genres_watched;

	@JsonProperty("web_swa_uv")
	public String getWebSwaUv() {
		return web_swa_uv;
	}

	@JsonProperty("web_swa_uv")
	public void setWebSwaUv(String web_swa_uv) {
		this.web_swa_uv = web_swa_uv;
	}

	@JsonProperty("meo_line_id")
	public String getMeoLineId() {
		return meo_line_id;
	}

	@JsonProperty("meo_line_id")
	public void setMeoLineId(String meo_line_id) {
		this.meo_line_id = meo_line_id;
	}

	// Returning 0 for null lets aggregate add another profile's total without a null check,
	// although the raw field may still be null.
	@JsonProperty("meo_minutes_watched")
	public Long getMeoMinutesWatched() {
		if (meo_minutes_watched == null) {
			return 0L;
		}
		return meo_minutes_watched;
	}

	@JsonProperty("meo_minutes_watched")
	public void setMeoMinutesWatched(Long meo_minutes_watched) {
		this.meo_minutes_watched = meo_minutes_watched;
	}
	
	@JsonProperty("meo_minutes_watched")
	public void incMeoMinutesWatched(Long meoMinutesWatched) {
		if (meo_minutes_watched == null) {
			meo_minutes_watched = 0L;
		}
		this.meo_minutes_watched += meoMinutesWatched;
	}

	@JsonProperty("meo_minutes_watched_at_part_of_day")
	public MeoProfileSet<MeoPodWatched> getMeoPodWatched() {
		return meo_minutes_watched_at_part_of_day;
	}

	@JsonProperty("meo_minutes_watched_at_part_of_day")
	public void setMeoPodWatched(MeoProfileSet<MeoPodWatched> meo_minutes_watched_at_part_of_day) {
		this.meo_minutes_watched_at_part_of_day = meo_minutes_watched_at_part_of_day;
	}

	@JsonProperty("meo_channels_watched")
	public MeoProfileSet<MeoChannelWatched> getMeoChannelsWatched() {
		return meo_channels_watched;
	}

	@JsonProperty("meo_channels_watched")
	public void setMeoChannelsWatched(MeoProfileSet<MeoChannelWatched> meo_channels_watched) {
		this.meo_channels_watched = meo_channels_watched;
	}

	@JsonProperty("meo_genres_watched")
	public MeoProfileSet<MeoGenreWatched> getMeoGenresWatched() {
		return meo_genres_watched;
	}

	@JsonProperty("meo_genres_watched")
	public void setMeoGenresWatched(MeoProfileSet<MeoGenreWatched> meo_genres_watched) {
		this.meo_genres_watched = meo_genres_watched;
	}

	@JsonProperty("meovod_duration_watched")
	public Long getMeovodDurationWatched() {
		if (meovod_duration_watched == null) {
			return 0L;
		}		
		return meovod_duration_watched;
	}

	@JsonProperty("meovod_duration_watched")
	public void setMeovodDurationWatched(Long meovod_duration_watched) {
		this.meovod_duration_watched = meovod_duration_watched;
	}

	@JsonProperty("meovod_duration_watched")
	public void incMeovodDurationWatched(Long meovodDurationWatched) {
		if (meovod_duration_watched == null) {
			meovod_duration_watched = 0L;
		}
		this.meovod_duration_watched += meovodDurationWatched;
	}

	@JsonProperty("meovod_genres_watched")
	public MeoProfileSet<MeovodGenreWatched> getMeovodGenresWatched() {
		return meovod_genres_watched;
	}

	@JsonProperty("meovod_genres_watched")
	public void setMeovodGenresWatched(MeoProfileSet<MeovodGenreWatched> meovod_genres_watched) {
		this.meovod_genres_watched = meovod_genres_watched;
	}

	@JsonProperty("meokanal_viewed_duration")
	public Long getMeokanalViewedDuration() {
		if (meokanal_viewed_duration == null) {
			return 0L;
		}
		return meokanal_viewed_duration;
	}

	@JsonProperty("meokanal_viewed_duration")
	public void incMeokanalViewedDuration(Long meokanalViewedDuration) {
		if (meokanal_viewed_duration == null) {
			meokanal_viewed_duration = 0L;
		}
		this.meokanal_viewed_duration += meokanalViewedDuration;
	}

	@JsonProperty("meokanal_viewed_duration")
	public void setMeokanalViewedDuration(Long meokanal_viewed_duration) {
		this.meokanal_viewed_duration = meokanal_viewed_duration;
	}

	@JsonProperty("meokanal_own_channels")
	public Set<MeoKanalOwnChannel> getMeokanalOwnChannels() {
		return meokanal_own_channels;
	}

	@JsonProperty("meokanal_own_channels")
	public void setMeokanalOwnChannels(Set<MeoKanalOwnChannel> meokanal_own_channels) {
		this.meokanal_own_channels = meokanal_own_channels;
	}

	@JsonProperty("meokanal_channels_viewed")
	public MeoProfileSet<MeoKanalChannelViewed> getMeokanalChannelsViewed() {
		return meokanal_channels_viewed;
	}

	@JsonProperty("meokanal_channels_viewed")
	public void setMeokanalChannelsViewed(MeoProfileSet<MeoKanalChannelViewed> meokanal_channels_viewed) {
		this.meokanal_channels_viewed = meokanal_channels_viewed;
	}

	@JsonProperty("meokanal_genres_viewed")
	public MeoProfileSet<MeoKanalGenreViewed> getMeokanalGenresViewed() {
		return meokanal_genres_viewed;
	}

	@JsonProperty("meokanal_genres_viewed")
	public void setMeokanalGenresViewed(MeoProfileSet<MeoKanalGenreViewed> meokanal_genres_viewed) {
		this.meokanal_genres_viewed = meokanal_genres_viewed;
	}

	@JsonProperty("meokanal_favorites")
	public Set<MeoKanalFavoritesLikes> getMeokanalFavorites() {
		return meokanal_favorites;
	}

	@JsonProperty("meokanal_favorites")
	public void setMeokanalFavorites(Set<MeoKanalFavoritesLikes> meokanal_favorites) {
		this.meokanal_favorites = meokanal_favorites;
	}

	@JsonProperty("meokanal_likes")
	public Set<MeoKanalFavoritesLikes> getMeokanalLikes() {
		return meokanal_likes;
	}

	@JsonProperty("meokanal_likes")
	public void setMeokanalLikes(Set<MeoKanalFavoritesLikes> meokanal_likes) {
		this.meokanal_likes = meokanal_likes;
	}
	
	@JsonProperty("from_date")
	public void setFromDate(Date fromDate) {
		this.from_date = fromDate;
	}

	@JsonProperty("from_date")
	@JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy/MM/dd", timezone = "GMT+1")
	public Date getFromDate() {
		return from_date;
	}

	@JsonProperty("to_date")
	public void setToDate(Date toDate) {
		this.to_date = toDate;
	}

	@JsonProperty("to_date")
	@JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy/MM/dd", timezone = "GMT+1")
	public Date getToDate() {
		return to_date;
	}

	// Built from the same four key fields as equals, so totals and sets never affect it; 31 is the
	// usual multiplier for combining field hashes.
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((from_date == null) ? 0 : from_date.hashCode());
		result = prime * result + ((meo_line_id == null) ? 0 : meo_line_id.hashCode());
		result = prime * result + ((to_date == null) ? 0 : to_date.hashCode());
		result = prime * result + ((web_swa_uv == null) ? 0 : web_swa_uv.hashCode());
		return result;
	}

	// Two profiles are equal when both dates, the line id and the visitor id match, with null
	// matching null. Totals and sets are ignored, so a HashSet treats a second profile with the
	// same keys as a duplicate.
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		MeoProfile other = (MeoProfile) obj;
		if (from_date == null) {
			if (other.from_date != null)
				return false;
		} else if (!from_date.equals(other.from_date))
			return false;
		if (meo_line_id == null) {
			if (other.meo_line_id != null)
				return false;
		} else if (!meo_line_id.equals(other.meo_line_id))
			return false;
		if (to_date == null) {
			if (other.to_date != null)
				return false;
		} else if (!to_date.equals(other.to_date))
			return false;
		if (web_swa_uv == null) {
			if (other.web_swa_uv != null)
				return false;
		} else if (!web_swa_uv.equals(other.web_swa_uv))
			return false;
		return true;
	}
	// Merges mp into this profile in place. Sets taken whole from mp are held by reference, so
	// both profiles then share them. web_swa_uv and meo_line_id are left as they are.
	public void aggregate(MeoProfile mp) {
		// These three are not merged entry by entry; one side's whole set is kept. They run before
		// the dates widen, so the to dates still tell which side is newer.
		aggregateMeoKanalOwnChannels(mp);
		aggregateMeoKanalLikes(mp);
		aggregateMeoKanalFavorites(mp);
		// from_date only moves earlier: it takes mp's date when ours is null or later, and a null
		// date in mp is ignored.
		if (mp.getFromDate() != null && (getFromDate() == null || this.getFromDate().after(mp.getFromDate()))) {
			setFromDate(mp.getFromDate());
		}
		// to_date likewise only moves later. For example, if ours runs from day 3 to day 9 and mp
		// from day 1 to day 5, the result runs from day 1 to day 9.
		if (mp.getToDate() != null && (getToDate() == null ||this.getToDate().before(mp.getToDate()))) {
			setToDate(mp.getToDate());
		}
		// Totals are added before the sets are touched, so each set gets the combined figure. With
		// 100 minutes here and 50 in mp, the channel, part-of-day and genre sets are each given
		// 150.
		incMeoMinutesWatched(mp.getMeoMinutesWatched());
		if (mp.getMeoChannelsWatched() != null) {
			// A missing set is created empty so mp's entries can be merged into it. When mp has no
			// set, ours is left alone and is not given the new total.
			if (getMeoChannelsWatched() == null) {
				setMeoChannelsWatched(new MeoProfileSet<MeoChannelWatched>());
			}
			getMeoChannelsWatched().setTotalDuration(meo_minutes_watched);
			getMeoChannelsWatched().aggregate(mp.getMeoChannelsWatched());
		}
		if (mp.getMeoPodWatched() != null) {
			if (getMeoPodWatched() == null) {
				setMeoPodWatched(new MeoProfileSet<MeoPodWatched>());
			}
			getMeoPodWatched().setTotalDuration(meo_minutes_watched);
			getMeoPodWatched().aggregate(mp.getMeoPodWatched());
		}

		if (mp.getMeoGenresWatched() != null) {
			if (getMeoGenresWatched() == null) {
				setMeoGenresWatched(new MeoProfileSet<MeoGenreWatched>());
			}
			getMeoGenresWatched().setTotalDuration(meo_minutes_watched);
			getMeoGenresWatched().aggregate(mp.getMeoGenresWatched());
		}
		// VOD genres get the VOD duration as their total, not the minutes figure above.
		incMeovodDurationWatched(mp.getMeovodDurationWatched());
		if (mp.getMeovodGenresWatched() != null) {
			if (getMeovodGenresWatched() == null) {
				setMeovodGenresWatched(new MeoProfileSet<MeovodGenreWatched>());
			}
			getMeovodGenresWatched().setTotalDuration(meovod_duration_watched);
			getMeovodGenresWatched().aggregate(mp.getMeovodGenresWatched());
		}
		
		// The meokanal channel and genre sets both take meokanal_viewed_duration as their total.
		incMeokanalViewedDuration(mp.getMeokanalViewedDuration());
		if (mp.getMeokanalChannelsViewed() != null) {
			if (getMeokanalChannelsViewed() == null) {
				setMeokanalChannelsViewed(new MeoProfileSet<MeoKanalChannelViewed>());
			}
			getMeokanalChannelsViewed().setTotalDuration(meokanal_viewed_duration);
			getMeokanalChannelsViewed().aggregate(mp.getMeokanalChannelsViewed());
		}

		if (mp.getMeokanalGenresViewed() != null) {
			if (getMeokanalGenresViewed() == null) {
				setMeokanalGenresViewed(new MeoProfileSet<MeoKanalGenreViewed>());
			}
			getMeokanalGenresViewed().setTotalDuration(meokanal_viewed_duration);
			getMeokanalGenresViewed().aggregate(mp.getMeokanalGenresViewed());
		}
	}
	
	// Keeps one side's own channels whole. mp's set wins when ours is empty or our to_date is
	// earlier than mp's. Ours stays on equal to dates or when mp's set is empty. When both sets
	// hold entries, both to dates must be set, since they are compared directly.
	private void aggregateMeoKanalOwnChannels(MeoProfile mp) {

		Set<MeoKanalOwnChannel> thatMeokOwnChannels = mp.getMeokanalOwnChannels();
		
		if(CollectionUtils.isNotEmpty(thatMeokOwnChannels)) {
			if(CollectionUtils.isEmpty(this.getMeokanalOwnChannels())) {
				this.setMeokanalOwnChannels(thatMeokOwnChannels);
			} else if(this.getToDate().before(mp.getToDate())) {
				this.setMeokanalOwnChannels(thatMeokOwnChannels);
			}
		}
	}
	
	// Same rule as for own channels, applied to likes.
	private void aggregateMeoKanalLikes(MeoProfile mp) {

		Set<MeoKanalFavoritesLikes> thatMeokFavLikes = mp.getMeokanalLikes();
		
		if(CollectionUtils.isNotEmpty(thatMeokFavLikes)) {
			if(CollectionUtils.isEmpty(this.getMeokanalLikes())) {
				this.setMeokanalLikes(thatMeokFavLikes);
			} else if(this.getToDate().before(mp.getToDate())) {
				this.setMeokanalLikes(thatMeokFavLikes);
			}
		}
	}
	
	// Same rule again, applied to favorites; mp's set is taken by reference, not copied.
	private void aggregateMeoKanalFavorites(MeoProfile mp) {

		Set<MeoKanalFavoritesLikes> thatMeokFavLikes = mp.getMeokanalFavorites();
		
		if(CollectionUtils.isNotEmpty(thatMeokFavLikes)) {
			if(CollectionUtils.isEmpty(this.getMeokanalFavorites())) {
				this.setMeokanalFavorites(thatMeokFavLikes);
			} else if(this.getToDate().before(mp.getToDate())) {
				this.setMeokanalFavorites(thatMeokFavLikes);
			}
		}
	}
	
	// The label reads UserMeoProfile, and the text leaves out the dates and both meovod fields.
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("UserMeoProfile [web_swa_uv=");
		builder.append(web_swa_uv);
		builder.append(", meo_line_id=");
		builder.append(meo_line_id);
		builder.append(", meo_minutes_watched=");
		builder.append(meo_minutes_watched);
		builder.append(", meo_minutes_watched_at_part_of_day=");
		builder.append(meo_minutes_watched_at_part_of_day);
		builder.append(", meo_channels_watched=");
		builder.append(meo_channels_watched);
		builder.append(", meo_genres_watched=");
		builder.append(meo_genres_watched);
		builder.append(", meokanal_viewed_duration=");
		builder.append(meokanal_viewed_duration);
		builder.append(", meokanal_own_channels=");
		builder.append(meokanal_own_channels);
		builder.append(", meokanal_channels_viewed=");
		builder.append(meokanal_channels_viewed);
		builder.append(", meokanal_genres_viewed=");
		builder.append(meokanal_genres_viewed);
		builder.append(", meokanal_favorites=");
		builder.append(meokanal_favorites);
		builder.append(", meokanal_likes=");
		builder.append(meokanal_likes);
		builder.append("]");
		return builder.toString();
	}
}
