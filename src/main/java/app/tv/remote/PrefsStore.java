/*
 * Stores a list of RemoteEntry objects in the default SharedPreferences as one string: each entry
 * becomes its own JSON text, and the texts are joined with a fixed separator under the given key.
 * Reading splits on the same separator and parses each piece back, so null entries survive the
 * round trip as JSON null.
 */
package app.tv.remote;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public class PrefsStore {
    public SharedPreferences prefs;
    public PrefsStore(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public ArrayList<RemoteEntry> getObjectList(String key) {
        Gson gson = new Gson();
        // A missing key reads as the empty string, which TextUtils.split turns into an empty
        // array, so the result is an empty list.
        ArrayList list = new ArrayList(Arrays.asList(TextUtils.split(this.prefs.getString(key, ""), "\u201a\u2017\u201a")));
        ArrayList<RemoteEntry> arrayList = new ArrayList<>();
        Iterator it = list.iterator();

        while(it.hasNext()) {
            String fromJson = (String)it.next();
            Object cast = null;
            if (fromJson != null) {

                StringReader stringReader = new StringReader(fromJson);
                JsonReader jsonReader = new JsonReader(stringReader);

                boolean isEmpty = true;
                // Lenient mode covers only reading the value; the finally block turns it off so
                // the trailing end-of-document check runs strictly.
                jsonReader.setLenient(true);

                try {
                    // isEmpty stays true only if peek reaches end of input at once, meaning the
                    // piece was empty, and cast then stays null. An EOF after peek succeeded means
                    // a truncated document and becomes JsonSyntaxException.
                    jsonReader.peek();
                    isEmpty = false;
                    cast = gson.getAdapter(TypeToken.get(RemoteEntry.class)).read(jsonReader);
                } catch (EOFException e) {
                    // an empty document reads as null
                    if (!isEmpty) {
                        throw new JsonSyntaxException(e);
                    }
                } catch (IllegalStateException e) {
                    throw new JsonSyntaxException(e);
                } catch (IOException e) {
                    throw new JsonSyntaxException(e);
                } catch (AssertionError e) {
                    AssertionError assertionError = new AssertionError("AssertionError (GSON 2.8.6): " + e.getMessage());
                    assertionError.initCause(e);
                    throw assertionError;
                } finally {
                    jsonReader.setLenient(false);
                }

                // A value followed by more text, such as two objects in one piece, fails with
                // JsonIOException instead of being cut short.
                if (cast != null) {
                    try {
                        if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                            throw new JsonIOException("JSON document was not fully consumed.");
                        }
                    } catch (MalformedJsonException e) {
                        throw new JsonSyntaxException(e);
                    } catch (IOException e) {
                        throw new JsonIOException(e);
                    }
                }
            }
            // Null results are added too, so the list keeps one slot per stored piece.
            arrayList.add((RemoteEntry) cast);
        }

        return arrayList;
    }

    public void putObjectList(String key, ArrayList<RemoteEntry> list) {
        Gson gson = new Gson();
        ArrayList arrayList = new ArrayList();

        for(Object obj: list) {
            String json;
            // Nulls are written as the JSON null literal so they read back as null entries in the
            // same place.
            if (obj == null) {
                JsonNull jsonNull = JsonNull.INSTANCE;

                StringWriter stringWriter = new StringWriter();

                try {
                    gson.toJson(jsonNull, gson.newJsonWriter(stringWriter));
                } catch (IOException e) {
                    throw new JsonIOException(e);
                }
                json = stringWriter.toString();
            } else {
                Class cls = obj.getClass();
                StringWriter stringWriter = new StringWriter();

                try {
                    gson.toJson(obj, cls, gson.newJsonWriter(stringWriter));
                } catch (IOException e) {
                    throw new JsonIOException(e);
                }
                json = stringWriter.toString();
            }
            arrayList.add(json);
        }
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a later getObjectList in the same process sees the new list.
        this.prefs.edit().putString(key, TextUtils.join("\u201a\u2017\u201a", (String[])arrayList.toArray(new String[arrayList.size()]))).apply();
    }

}
