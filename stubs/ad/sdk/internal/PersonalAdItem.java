package ad.sdk.internal;

/**
 * Stand-in for the ad service's house-app entry; AdManager fills it from "ad_pref".
 */
public class PersonalAdItem {
    public String title;
    public String packageName;
    public String iconUrl;
    public String description;
    public String link;
}
