package pt.sapo.analytics.example;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import pt.sapo.analytics.domain.MeoBoxProfile;
import pt.sapo.analytics.domain.VisitorProfile;
import pt.sapo.analytics.domain.meoprofile.MeoProfile;
import pt.sapo.analytics.domain.webprofile.WebProfile;

/**
 * Folds a JSON array of web profiles and one of MEO profiles into one VisitorProfile per visitor
 * and one MeoBoxProfile per line, and prints each as a line of JSON.
 */
public class ProfileExample {

	public static void main(String[] args) throws Exception {
		if (args.length < 2) {
			System.out.println("usage: ProfileExample <web profiles JSON file> <MEO profiles JSON file>");
			return;
		}
		ObjectMapper mapper = new ObjectMapper();
		Map<String, VisitorProfile> visitors = new LinkedHashMap<>();
		for (WebProfile wp : mapper.readValue(new File(args[0]), WebProfile[].class)) {
			visitors.computeIfAbsent(wp.getSwaUv(), VisitorProfile::new).aggregateVisitorWebProfile(wp);
		}
		for (MeoProfile mp : mapper.readValue(new File(args[1]), MeoProfile[].class)) {
			VisitorProfile visitor = visitors.get(mp.getWebSwaUv());
			if (visitor != null) {
				visitor.aggregateVisitorMeoProfile(mp);
			}
		}
		// The profiles merge into the objects they are given, so the lines get the MEO profiles
		// read afresh.
		Map<String, MeoBoxProfile> lines = new LinkedHashMap<>();
		for (MeoProfile mp : mapper.readValue(new File(args[1]), MeoProfile[].class)) {
			lines.computeIfAbsent(mp.getMeoLineId(), MeoBoxProfile::new).aggregateVisitorMeoProfile(mp);
		}
		for (VisitorProfile visitor : visitors.values()) {
			System.out.println(mapper.writeValueAsString(visitor));
		}
		for (MeoBoxProfile line : lines.values()) {
			System.out.println(mapper.writeValueAsString(line));
		}
	}
}
