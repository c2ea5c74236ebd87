package pt.sapo.analytics.domain;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import pt.sapo.analytics.domain.meoprofile.MeoProfile;
import pt.sapo.analytics.domain.webprofile.WebProfile;

/**
 * Test profiles as the web API writes them, every field in its JSON order and one element per
 * set unless the caller gives more.
 */
public class Profiles {

	public static final ObjectMapper MAPPER = new ObjectMapper();

	/** A day as the profiles read it from JSON: yyyy/MM/dd in GMT+1. */
	public static Date day(String day) throws Exception {
		SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
		format.setTimeZone(TimeZone.getTimeZone("GMT+1"));
		return format.parse(day);
	}

	/**
	 * Union sets hold one element keyed by key; the others one element with freq, and the c-purchase
	 * has amount freq0 and value freq00.
	 */
	public static String webJson(String swaUv, String from, String to, String key, int freq) {
		return ("{'from_date':'%2$s','to_date':'%3$s','web_swa_uv':'%1$s','web_sso':[{'sso':'%4$s'}],"
				+ "'web_aka':[{'aka':'%4$s'}],'web_geo':[{'geo':'%4$s'}],'web_ag':[{'age':'%4$s','gender':'f'}],"
				+ "'web_mobile':true,'web_wa':[{'freq':%5$d,'wa':'w'}],'web_topics':[{'freq':%5$d,'topic':'t'}],"
				+ "'web_site_iab':[{'freq':%5$d,'iab':'i'}],'web_accesses':[{'freq':%5$d,'access':'a'}],"
				+ "'web_search':[{'freq':%5$d,'search':'s'}],'web_voucher_views':[{'freq':%5$d,'voucher':'v'}],"
				+ "'web_voucher_ppurchases':[{'freq':%5$d,'voucher':'v'}],"
				+ "'web_voucher_cpurchases':[{'freq':%5$d,'voucher':'v','amount':%5$d0,'value':%5$d00}],"
				+ "'web_voucher_nlsubscriptions':[{'newsletter':'%4$s'}]}")
				.formatted(swaUv, from, to, key, freq).replace('\'', '"');
	}

	public static WebProfile web(String swaUv, String from, String to, String key, int freq) throws Exception {
		return MAPPER.readValue(webJson(swaUv, from, to, key, freq), WebProfile.class);
	}

	/**
	 * The three counters are all total. Every duration set holds elements, written with 'K' for
	 * its key; the Kanal own channels, favorites and likes hold channel kanal.
	 */
	public static String meoJson(String swaUv, String lineId, String from, String to, long total, String elements,
			String kanal) {
		return ("{'from_date':'%s','to_date':'%s','web_swa_uv':'%s','meo_line_id':'%s','meo_minutes_watched':%5$d,"
				+ "'meo_minutes_watched_at_part_of_day':[P],'meo_channels_watched':[C],'meo_genres_watched':[G],"
				+ "'meovod_duration_watched':%5$d,'meovod_genres_watched':[G],'meokanal_viewed_duration':%5$d,"
				+ "'meokanal_own_channels':[{'channel':'%6$s'}],'meokanal_channels_viewed':[C],"
				+ "'meokanal_genres_viewed':[G],'meokanal_favorites':[{'channel':'%6$s'}],"
				+ "'meokanal_likes':[{'channel':'%6$s'}]}").formatted(from, to, swaUv, lineId, total, kanal)
				.replace("[P]", "[" + elements.replace("'K'", "'pod'") + "]")
				.replace("[C]", "[" + elements.replace("'K'", "'channel'") + "]")
				.replace("[G]", "[" + elements.replace("'K'", "'genre'") + "]").replace('\'', '"');
	}

	public static MeoProfile meo(String swaUv, String lineId, String from, String to, long total, String elements,
			String kanal) throws Exception {
		return MAPPER.readValue(meoJson(swaUv, lineId, from, to, total, elements, kanal), MeoProfile.class);
	}
}
