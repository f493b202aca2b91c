/*
 * Drives the channel search box of player one in Robolectric and reads its private AllChaines list
 * and posCh index by reflection, checking that filtering narrows the list, keeps the selected
 * channel's index on that channel, and that clearing the text brings back the full list.
 */
package iptv.av.com.avatariptvtv;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.ListView;

import iptv.av.com.avatariptvtv.Activity.ChannelsActivity3;
import iptv.av.com.avatariptvtv.Model.Chaine;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ChannelSearchTest extends AppTest {

    @Test
    public void typingKeepsTheSelectedChannelAndDeletingFindsItBackInTheFullList() throws Exception {
        ChannelsActivity3 player = Robolectric.buildActivity(ChannelsActivity3.class, openCategory(0)).setup().get();
        ListView list = player.findViewById(R.id.list_slidermenu2);
        EditText search = player.findViewById(R.id.search);
        // Tapping row 1 selects World News, the second channel of category 0, so the index checks
        // that follow track that channel.
        list.performItemClick(null, 1, 1);

        search.setText("r");
        assertEquals(List.of("2. World News"), names(player));
        assertEquals(1, list.getAdapter().getCount());
        // Only "World News" contains an "r", so it is the single entry left and the selected index
        // must drop from 1 to 0.
        assertEquals(0, field(player, "posCh"));

        search.setText("");
        assertEquals(List.of("1. News One", "2. World News"), names(player));
        // With both channels back, the index must return to 1, the selected channel's place in the
        // full list.
        assertEquals(1, field(player, "posCh"));
    }

    @Test
    public void textMatchingNoChannelEmptiesTheList() throws Exception {
        ChannelsActivity3 player = Robolectric.buildActivity(ChannelsActivity3.class, openCategory(0)).setup().get();
        ((EditText) player.findViewById(R.id.search)).setText("zz");
        assertEquals(List.of(), names(player));
        assertEquals(0, ((ListView) player.findViewById(R.id.list_slidermenu2)).getAdapter().getCount());
    }

    @SuppressWarnings("unchecked")
    private static List<String> names(ChannelsActivity3 player) throws ReflectiveOperationException {
        List<String> names = new ArrayList<>();
        for (Chaine chaine : (ArrayList<Chaine>) field(player, "AllChaines")) {
            names.add(chaine.getNomChaine());
        }
        return names;
    }
}
