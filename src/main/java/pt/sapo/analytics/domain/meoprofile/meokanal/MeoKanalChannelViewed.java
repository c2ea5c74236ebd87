/*
 * Holds one MEO Kanal channel viewed as an element of a MEO profile set. Jackson skips unknown
 * JSON properties and drops a null channel on write. Equality and hash compare only the channel,
 * so fields inherited from the element base never separate two entries.
 */
package pt.sapo.analytics.domain.meoprofile.meokanal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import pt.sapo.analytics.domain.meoprofile.set.MeoProfileElement;

/**
 * An item of a MeoProfileSet: a MEO Kanal channel viewed. Equal by channel only, so durations add up.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MeoKanalChannelViewed extends MeoProfileElement {

	private String channel;

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// The hash is 31 plus the channel's hash, or exactly 31 for a null channel. The sum can
		// wrap around silently as an int.
		result = prime * result + ((channel == null) ? 0 : channel.hashCode());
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
		MeoKanalChannelViewed other = (MeoKanalChannelViewed) obj;
		if (channel == null) {
			if (other.channel != null)
				return false;
		} else if (!channel.equals(other.channel))
			return false;
		return true;
	}
}
