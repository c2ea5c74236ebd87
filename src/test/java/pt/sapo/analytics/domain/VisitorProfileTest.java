/*
 * Builds a VisitorProfile for visitor V by folding in two web profiles and three MEO profiles on
 * two lines. The test checks that the first web profile absorbs the second and that MEO profiles
 * group by line id. It then checks the JSON output and that a write, read and write again gives
 * the same text.
 */
package pt.sapo.analytics.domain;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static pt.sapo.analytics.domain.Profiles.MAPPER;
import static pt.sapo.analytics.domain.Profiles.meo;
import static pt.sapo.analytics.domain.Profiles.web;

import java.util.HashSet;

import org.junit.jupiter.api.Test;

import pt.sapo.analytics.domain.meoprofile.MeoProfile;
import pt.sapo.analytics.domain.webprofile.WebProfile;

public class VisitorProfileTest {

	@Test
	public void foldsTheVisitorsProfilesMatchingMeoProfilesByLineIdAndReadsBackItsJson() throws Exception {
		VisitorProfile visitor = new VisitorProfile("V");
		visitor.setVisitorMeoProfile(new HashSet<>());
		// With no profile folded in and an empty MEO set, the visitor reports empty.
		assertTrue(visitor.isEmpty());

		WebProfile first = web("V", "2026/01/05", "2026/01/10", "a", 2);
		visitor.aggregateVisitorWebProfile(first);
		visitor.aggregateVisitorWebProfile(web("V", "2026/01/01", "2026/01/08", "b", 3));
		MeoProfile line1 = meo("V", "L1", "2026/01/01", "2026/01/10", 30, "", "a");
		visitor.aggregateVisitorMeoProfile(line1);
		// This profile repeats line L1, so it merges into line1; the L2 profile that follows opens
		// a second entry.
		visitor.aggregateVisitorMeoProfile(meo("V", "L1", "2026/01/01", "2026/01/10", 90, "", "a"));
		visitor.aggregateVisitorMeoProfile(meo("V", "L2", "2026/01/01", "2026/01/10", 10, "", "a"));

		assertFalse(visitor.isEmpty());
		// The first web profile object is kept, and the second one's counts are added into it.
		assertSame(first, visitor.getVisitorWebProfile());
		assertEquals(5, first.getWebWa().iterator().next().getFreq());
		assertEquals(2, visitor.getVisitorMeoProfile().size());
		// Both L1 minute counts end up in line1: 30 + 90 = 120.
		assertEquals(120L, line1.getMeoMinutesWatched());

		String json = MAPPER.writeValueAsString(visitor);
		// The merged from_date is the earlier of the two profiles' dates, 2026/01/01 rather than
		// 2026/01/05.
		assertTrue(json.startsWith("{\"web_swa_uv\":\"V\",\"web_profile\":{\"from_date\":\"2026/01/01\""), json);
		assertTrue(json.contains("\"meo_profile\":[{"), json);
		// The isEmpty state is not written as a JSON property.
		assertFalse(json.contains("empty"), json);
		// Writing the visitor after reading it back from its own JSON gives the same string.
		assertEquals(json, MAPPER.writeValueAsString(MAPPER.readValue(json, VisitorProfile.class)));
	}
}
