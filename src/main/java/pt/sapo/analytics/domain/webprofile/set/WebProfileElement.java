/*
 * Element base that carries a count, freq, which set aggregation sums; Jackson skips null fields
 * and ignores unknown JSON properties.
 */
package pt.sapo.analytics.domain.webprofile.set;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class WebProfileElement {

	public int freq;
	
	public int getFreq() {
		return freq;
	}

	public void setFreq(int freq) {
		this.freq = freq;
	}
}
