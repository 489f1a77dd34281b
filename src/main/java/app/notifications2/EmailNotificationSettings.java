/*
 * Immutable value holding six email notification switches. equals compares them field by field and
 * hashCode is computed from the same fields; the no-argument constructor turns all six off.
 */
package app.notifications2;

public final class EmailNotificationSettings {

	public final boolean receiveAllEmails;
	public final boolean receiveMatch;
	public final boolean receiveMessage;
	public final boolean receiveFavorite;
	public final boolean receivePhotoRequest;
	public final boolean receivePhotoShared;

	public EmailNotificationSettings(boolean receiveAllEmails, boolean receiveMatch, boolean receiveMessage, boolean receiveFavorite, boolean receivePhotoRequest, boolean receivePhotoShared) {
		this.receiveAllEmails = receiveAllEmails;
		this.receiveMatch = receiveMatch;
		this.receiveMessage = receiveMessage;
		this.receiveFavorite = receiveFavorite;
		this.receivePhotoRequest = receivePhotoRequest;
		this.receivePhotoShared = receivePhotoShared;
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof EmailNotificationSettings))
			return false;
		var that = (EmailNotificationSettings) other;
		// Returns false at the first flag that differs.
		if (receiveAllEmails != that.receiveAllEmails)
			return false;
		if (receiveMatch != that.receiveMatch)
			return false;
		if (receiveMessage != that.receiveMessage)
			return false;
		if (receiveFavorite != that.receiveFavorite)
			return false;
		if (receivePhotoRequest != that.receivePhotoRequest)
			return false;
		return receivePhotoShared == that.receivePhotoShared;
	}

	@Override
	public final int hashCode() {
		// Treats the flags as 0/1 digits of a base-31 number, receiveAllEmails first. All false
		// gives 0, only receivePhotoShared gives 1, only receivePhotoRequest gives 31, and all
		// true gives 29583456, well inside int range.
		int result = receiveAllEmails ? 1 : 0;
		result *= 31;
		result += receiveMatch ? 1 : 0;
		result *= 31;
		result += receiveMessage ? 1 : 0;
		result *= 31;
		result += receiveFavorite ? 1 : 0;
		result *= 31;
		result += receivePhotoRequest ? 1 : 0;
		result *= 31;
		result += receivePhotoShared ? 1 : 0;
		return result;
	}

	@Override
	public final String toString() {
		// Prints each of the six fields as name=value, in declaration order, inside one
		// parenthesised list.
		return new StringBuilder("DatabaseEmailNotifications(receiveAllEmails=").append(receiveAllEmails)
				   .append(", receiveMatch=").append(receiveMatch)
				   .append(", receiveMessage=").append(receiveMessage)
				   .append(", receiveFavorite=").append(receiveFavorite)
				   .append(", receivePhotoRequest=").append(receivePhotoRequest)
				   .append(", receivePhotoShared=").append(receivePhotoShared)
				   .append(')')
				   .toString();
	}

	public EmailNotificationSettings() {
		this(false, false, false, false, false, false);
	}
}
