/*
 * Holds one MEO Kanal genre viewed as an element of a MEO profile set. Jackson ignores unknown
 * properties and omits a null genre. Only the genre decides equality and hash, so inherited fields
 * are left out.
 */
package pt.sapo.analytics.domain.meoprofile.meokanal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import pt.sapo.analytics.domain.meoprofile.set.MeoProfileElement;

/**
 * An item of a MeoProfileSet: a MEO Kanal genre viewed. Equal by genre only, so durations add up.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MeoKanalGenreViewed extends MeoProfileElement {

	private String genre;

	public String getGenre() {
		return genre;
	}

	public void setGenre(String genre) {
		this.genre = genre;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((genre == null) ? 0 : genre.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// The class check stops this element from matching MeoGenreWatched or MeovodGenreWatched
		// with the same genre.
		if (getClass() != obj.getClass())
			return false;
		MeoKanalGenreViewed other = (MeoKanalGenreViewed) obj;
		if (genre == null) {
			if (other.genre != null)
				return false;
		} else if (!genre.equals(other.genre))
			return false;
		return true;
	}
}
