/*
 * Lists the product tiers with the int index stored in preferences and a display name. A
 * per-constant remainingDays value feeds the text that InAppHelper.getExpiredDays shows.
 */
package altalio.gpscamera.inapppurchase;

public enum Version {


    /**
     * getVersion never returns this. Controller uses it only as its unread-cache marker.
     */
    DUMMY(-1,"Not Fetched"),
	FREE(1,"Free"),
    LIGHT(2, "Light"),
    INDONESIAN_LANGUAGE(3,"Indonesian"),
    HINDI_LANGUAGE(4,"Hindi"),
    ADFREE_VERSION(5,"AdFreeVersion");

	/**
	 * Held on the enum constant, so it is shared app-wide. -1 means unset.
	 */
	int remainingDays = -1;

	int index;
	String name;

	Version( int index,String name) {
		this.index = index;
		this.name = name;

	}

	/**
	 * Both 0 (the preference default) and 1 map to FREE, and any other unmatched value falls back
	 * to FREE.
	 */
	public static Version getVersion(int providerIndex){

		switch(providerIndex){
		case 0:		return Version.FREE;
		case 1:		return Version.FREE;
		case 2:     return Version.LIGHT;
		case 3:     return Version.INDONESIAN_LANGUAGE;
        case 4:     return Version.HINDI_LANGUAGE;
        case 5:     return Version.ADFREE_VERSION;

        }

		return Version.FREE;
	}

	public int getIndex() {
		return index;
	}

	public String getName() {
		return name;
	}
	/**
	 * FREE always gives "Free version". LIGHT with remainingDays -1 gives "Light version", and
	 * LIGHT with 3 gives "3 days left".
	 */
	public String getRemainingDays(){
		if(this == FREE) return "Free version";
		if(remainingDays == -1) return getName() + " version";
		if(remainingDays == 0) return "Expired by Today";
		if(remainingDays == 1) return "1 day left";
		else return remainingDays + " days left";
	}

	public void setRemainingDays(int remainingDays) {
		this.remainingDays = remainingDays;

	}

}
