/*
 * Serializable holder for a record's open link, type and title.
 */
package app.store.model;

import java.io.Serializable;

public class AppRecord implements Serializable {
    public String openLink;
    public String type;
    public String title;

    public AppRecord() {
    }
}
