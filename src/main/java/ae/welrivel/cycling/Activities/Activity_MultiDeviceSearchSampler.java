package ae.welrivel.cycling.Activities;

import com.dsi.ant.plugins.antplus.pccbase.MultiDeviceSearch;

/**
 * The search-result and click types of an ANT+ multi-device search list, as
 * {@link ae.welrivel.cycling.adapters.ScanListRecyclerViewAdapter} uses them. No screen of the app
 * starts a sampler search (the sensor screen, DeviceCyclingSensorConnectActivity, has its own
 * list), so only these types are kept here.
 */
public class Activity_MultiDeviceSearchSampler {

    /**
     * A found device and its signal strength; Integer.MIN_VALUE until a reading arrives.
     */
    public static class MultiDeviceSearchResultWithRSSI {
        public MultiDeviceSearch.MultiDeviceSearchResult mDevice;
        public int mRSSI = Integer.MIN_VALUE;
    }

    /**
     * Told which listed device was tapped.
     */
    public interface ScannedItemClickListener {
        void onItemClick(MultiDeviceSearchResultWithRSSI item);
    }
}
