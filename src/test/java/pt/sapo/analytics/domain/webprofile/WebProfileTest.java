/*
 * Tests WebProfile JSON mapping and aggregate. Reading ignores unknown keys, and writing keeps
 * field order while leaving out empty sets. Aggregation widens the dates, unites plain sets, and
 * adds up the frequencies of matching counted entries. The mobile flag stays true only when both
 * sides are true.
 */
package pt.sapo.analytics.domain.webprofile;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static pt.sapo.analytics.domain.Profiles.MAPPER;
import static pt.sapo.analytics.domain.Profiles.day;
import static pt.sapo.analytics.domain.Profiles.web;
import static pt.sapo.analytics.domain.Profiles.webJson;

import java.time.Instant;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import pt.sapo.analytics.domain.webprofile.set.WebProfileSet;
import pt.sapo.analytics.domain.webprofile.web.VoucherCPurchase;

public class WebProfileTest {

	@Test
	public void readsAndWritesJsonInItsOrderLeavingOutUnknownAndEmptyFields() throws Exception {
		String json = webJson("V", "2026/01/01", "2026/01/10", "a", 2);
		// Unknown keys are added at the top level and inside the wa entry. The round trip must
		// still give back exactly the original json.
		String read = json.replace("{\"from_date\"", "{\"unknown\":1,\"from_date\"")
				.replace("\"wa\":\"w\"", "\"wa\":\"w\",\"unknown\":1");
		assertEquals(json, MAPPER.writeValueAsString(MAPPER.readValue(read, WebProfile.class)));

		// A from date of 23:30 UTC on 2026-01-01 is expected to be written as day 2026/01/02. The
		// empty web_wa set is expected to be left out entirely.
		WebProfile late = new WebProfile();
		late.setFromDate(Date.from(Instant.parse("2026-01-01T23:30:00Z")));
		late.setWebWa(new WebProfileSet<>());
		assertEquals("{\"from_date\":\"2026/01/02\"}", MAPPER.writeValueAsString(late));
	}

	@Test
	public void aggregateWidensDatesUnitesSetsAndAddsUpFrequencies() throws Exception {
		WebProfile profile = web("V", "2026/01/05", "2026/01/10", "a", 2);
		// The keys "a" and "b" differ, so each plain set ends up with two members. Each counted
		// set instead keeps one entry whose frequency is 2 + 3 = 5.
		profile.aggregate(web("V", "2026/01/01", "2026/01/08", "b", 3));

		assertEquals(day("2026/01/01"), profile.getFromDate());
		assertEquals(day("2026/01/10"), profile.getToDate());
		assertEquals(Boolean.TRUE, profile.getMobile());
		for (Set<?> union : List.of(profile.getWebAka(), profile.getWebGeo(), profile.getWebSso(),
				profile.getWebAgeGender(), profile.getWebVoucherNlsubscriptions())) {
			assertEquals(2, union.size());
		}
		for (WebProfileSet<?> counted : List.of(profile.getWebWa(), profile.getWebTopics(), profile.getWebIABSites(),
				profile.getWebSearch(), profile.getWebAccesses(), profile.getWebVoucherViews(),
				profile.getWebVoucherPpurchases(), profile.getWebVoucherCpurchases())) {
			assertEquals(1, counted.size());
			assertEquals(5, counted.iterator().next().getFreq());
		}
		VoucherCPurchase purchase = profile.getWebVoucherCpurchases().iterator().next();
		// After the merge, the single purchase entry is expected to carry amount 50 and value 500.
		assertEquals(50, purchase.getAmount());
		assertEquals(500, purchase.getValue());
	}

	@Test
	public void aggregateKeepsDatesAgainstANullSideAndMobileOnlyWhenBothSayTrue() throws Exception {
		WebProfile profile = new WebProfile();
		profile.setMobile(true);
		profile.aggregate(web("V", "2026/01/01", "2026/01/08", "a", 1));
		assertEquals(day("2026/01/01"), profile.getFromDate());
		assertEquals(day("2026/01/08"), profile.getToDate());
		assertEquals(Boolean.TRUE, profile.getMobile());

		WebProfile undated = new WebProfile();
		// The undated side has null dates, so the existing range is kept. Its mobile flag is not
		// true, so the merged flag turns false.
		profile.aggregate(undated);
		assertEquals(day("2026/01/01"), profile.getFromDate());
		assertEquals(day("2026/01/08"), profile.getToDate());
		assertFalse(profile.getMobile());
	}
}
