/*
 * Plain data for one saved remote: id, name, remote, index and type.
 */
package app.tv.remote;

public class RemoteEntry {
    public int id;
    public String name;
    public String remote;
    public int index;
    public String type;
}
