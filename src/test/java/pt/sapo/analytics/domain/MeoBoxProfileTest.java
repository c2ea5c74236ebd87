/*
 * Builds a MeoBoxProfile for line L1 by folding in two MEO profiles and three web profiles from
 * two visitors. The test then checks what is kept, what is summed and how profiles are grouped.
 * Finally it writes the line to a JSON tree and reads it back.
 */
package pt.sapo.analytics.domain;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static pt.sapo.analytics.domain.Profiles.MAPPER;
import static pt.sapo.analytics.domain.Profiles.meo;
import static pt.sapo.analytics.domain.Profiles.web;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.jupiter.api.Test;

import pt.sapo.analytics.domain.meoprofile.MeoProfile;
import pt.sapo.analytics.domain.webprofile.WebProfile;

public class MeoBoxProfileTest {

	@Test
	public void foldsTheLinesProfilesMatchingWebProfilesByVisitorIdAndReadsBackItsJson() throws Exception {
		MeoBoxProfile line = new MeoBoxProfile("L1");
		line.setVisitorWebProfile(new HashSet<>());
		// Before anything is folded in, a line with an empty web set reports empty.
		assertTrue(line.isEmpty());

		MeoProfile first = meo("V", "L1", "2026/01/01", "2026/01/10", 30, "", "a");
		line.aggregateVisitorMeoProfile(first);
		// This MEO profile belongs to visitor W but to the same line, so it still merges into the
		// first one.
		line.aggregateVisitorMeoProfile(meo("W", "L1", "2026/01/01", "2026/01/10", 90, "", "a"));
		WebProfile visitorV = web("V", "2026/01/05", "2026/01/10", "a", 2);
		line.aggregateVisitorWebProfile(visitorV);
		line.aggregateVisitorWebProfile(web("V", "2026/01/01", "2026/01/08", "b", 3));
		// Visitor W's web profile forms its own entry, while V's two merge into one, giving two
		// entries.
		line.aggregateVisitorWebProfile(web("W", "2026/01/01", "2026/01/08", "b", 1));

		assertFalse(line.isEmpty());
		// The first MEO profile object is kept and the next is added into it: 30 + 90 = 120
		// minutes.
		assertSame(first, line.getVisitorMeoProfile());
		assertEquals(120L, first.getMeoMinutesWatched());
		assertEquals(2, line.getVisitorWebProfile().size());
		// The wa counts of V's two web profiles add up: 2 + 3 = 5.
		assertEquals(5, visitorV.getWebWa().iterator().next().getFreq());

		JsonNode json = MAPPER.valueToTree(line);
		List<String> names = new ArrayList<>();
		json.fieldNames().forEachRemaining(names::add);
		// Only these three properties are written, in this order, so isEmpty does not appear in
		// the JSON.
		assertEquals(List.of("meo_line_id", "web_profile", "meo_profile"), names);
		assertEquals("L1", json.get("meo_line_id").asText());
		assertEquals(2, json.get("web_profile").size());
		assertEquals(120, json.get("meo_profile").get("meo_minutes_watched").asLong());

		// Reading the tree back restores the line id, both web entries and the summed minutes.
		MeoBoxProfile back = MAPPER.treeToValue(json, MeoBoxProfile.class);
		assertEquals("L1", back.getLineId());
		assertEquals(2, back.getVisitorWebProfile().size());
		assertEquals(120L, back.getVisitorMeoProfile().getMeoMinutesWatched());
	}
}
