package com.drasario.noaaweatherbuoys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

public class ActMainTest extends AppTestBase {

    @Test
    public void startLoadsStationsAndOpensFavorites() throws Exception {
        ActMain activity = startApp();
        assertEquals(55, ReportDataSet.size());
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.content_frame) instanceof FrgFavorites);
        ListView drawer = activity.findViewById(R.id.left_drawer);
        assertEquals(7, drawer.getAdapter().getCount());
        TextView label = drawer.getAdapter().getView(6, null, drawer).findViewById(R.id.tvMenuItemLable);
        assertEquals("Be Awesome!", label.getText().toString());
    }
}
