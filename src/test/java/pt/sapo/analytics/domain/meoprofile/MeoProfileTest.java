/*
 * Tests that a MeoProfile survives a JSON round trip and that aggregate merges two profiles.
 * Merging widens the date range, adds the watched-duration counters and combines the duration
 * sets, with ratios recomputed against the new total. The kanal own channels, likes and favourites
 * come from whichever side has the later to date. The fixtures are built with the shared Profiles
 * helpers, and each test starts from fresh profiles.
 */
package pt.sapo.analytics.domain.meoprofile;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static pt.sapo.analytics.domain.Profiles.MAPPER;
import static pt.sapo.analytics.domain.Profiles.day;
import static pt.sapo.analytics.domain.Profiles.meo;
import static pt.sapo.analytics.domain.Profiles.meoJson;

import java.util.List;

import org.junit.jupiter.api.Test;

import pt.sapo.analytics.domain.meoprofile.set.MeoProfileElement;
import pt.sapo.analytics.domain.meoprofile.set.MeoProfileSet;

public class MeoProfileTest {

	@Test
	public void readsAndWritesJsonInItsOrderIgnoringUnknownFields() throws Exception {
		String json = meoJson("V", "L", "2026/01/01", "2026/01/10", 30, "{'duration':30,'ratio':1.0,'K':'x'}", "a");
		// Unknown keys go in at the top level and inside an element, so the rewritten output can
		// equal the untouched json only if both are dropped on read and the fields are written
		// back in the same order.
		String read = json.replace("{\"from_date\"", "{\"unknown\":1,\"from_date\"")
				.replace("\"ratio\":1.0", "\"ratio\":1.0,\"unknown\":1");
		MeoProfile profile = MAPPER.readValue(read, MeoProfile.class);

		assertEquals(json, MAPPER.writeValueAsString(profile));
		assertEquals(day("2026/01/01"), profile.getFromDate());
	}

	@Test
	public void aggregateWidensDatesAddsUpDurationsAndRatiosAgainstTheCombinedTotal() throws Exception {
		MeoProfile profile = meo("V", "L", "2026/01/05", "2026/01/10", 30,
				"{'duration':20,'K':'x'},{'duration':10,'K':'z'}", "a");
		// Durations for the same K add up: x is 20 + 60 = 80, y is 30 and z is 10. The counters
		// give 30 + 90 = 120.
		profile.aggregate(meo("V", "L", "2026/01/01", "2026/01/08", 90,
				"{'duration':60,'K':'x'},{'duration':30,'K':'y'}", "b"));

		assertEquals(day("2026/01/01"), profile.getFromDate());
		assertEquals(day("2026/01/10"), profile.getToDate());
		assertEquals(120L, profile.getMeoMinutesWatched());
		assertEquals(120L, profile.getMeovodDurationWatched());
		assertEquals(120L, profile.getMeokanalViewedDuration());
		for (MeoProfileSet<?> set : List.of(profile.getMeoPodWatched(), profile.getMeoChannelsWatched(),
				profile.getMeoGenresWatched(), profile.getMeovodGenresWatched(), profile.getMeokanalChannelsViewed(),
				profile.getMeokanalGenresViewed())) {
			// Every duration set is expected to merge the same way, so its sorted durations are
			// [10, 30, 80].
			assertEquals(List.of(10L, 30L, 80L), set.stream().map(MeoProfileElement::getDuration).sorted().toList());
			for (MeoProfileElement element : set) {
				// Ratios are recomputed against the combined total, not kept from either side, so
				// x should be 80 / 120 ≈ 0.667.
				assertEquals(element.getDuration() / 120f, element.getRatio());
			}
		}
	}

	@Test
	public void aggregateWithAnEmptySideKeepsTheOtherSidesDatesCountersAndSets() throws Exception {
		MeoProfile profile = new MeoProfile();
		profile.aggregate(meo("V", "L", "2026/01/01", "2026/01/08", 30, "{'duration':30,'ratio':1.0,'K':'x'}", "a"));
		// Aggregating with a fresh, empty profile must not clear the dates, counters or sets, and
		// must not rescale the ratio, which stays 30 / 30 = 1.
		profile.aggregate(new MeoProfile());

		assertEquals(day("2026/01/01"), profile.getFromDate());
		assertEquals(day("2026/01/08"), profile.getToDate());
		assertEquals(30L, profile.getMeoMinutesWatched());
		assertEquals(1f, profile.getMeoChannelsWatched().iterator().next().getRatio());
		assertEquals(1, profile.getMeokanalOwnChannels().size());
	}

	@Test
	public void aggregateTakesKanalOwnChannelsLikesAndFavoritesFromTheLaterToDate() throws Exception {
		// The two profiles are merged in opposite orders. Both results are expected to show
		// channel "b", which comes from the side ending 2026/01/20, whichever side called
		// aggregate.
		MeoProfile older = meo("V", "L", "2026/01/01", "2026/01/10", 30, "", "a");
		older.aggregate(meo("V", "L", "2026/01/11", "2026/01/20", 30, "", "b"));
		MeoProfile newer = meo("V", "L", "2026/01/11", "2026/01/20", 30, "", "b");
		newer.aggregate(meo("V", "L", "2026/01/01", "2026/01/10", 30, "", "a"));

		for (MeoProfile profile : List.of(older, newer)) {
			assertEquals("[[{\"channel\":\"b\"}],[{\"channel\":\"b\"}],[{\"channel\":\"b\"}]]",
					MAPPER.writeValueAsString(List.of(profile.getMeokanalOwnChannels(), profile.getMeokanalLikes(),
							profile.getMeokanalFavorites())));
		}
	}
}
