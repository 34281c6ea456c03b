package ad.interstitial.listeners;

/**
 * One house ad as read from the "EXTRA_DATA" JSON. logo and banners hold comma-separated image
 * URLs; openLink is the URL a click opens and type the ad's type.
 */
public class AdData {
    public String title;
    public String subtitle;
    public String banners;
    public String openLink;
    public String type;
    public String logo;
    public String description;
    public String callToAction;
}
