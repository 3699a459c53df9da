/*
 * Supplies the onboarding slides to a ViewPager. Each position takes one entry from three parallel
 * arrays (image, title, description) and inflates a welcome_slide page with them. The pager adds
 * and removes the returned page views itself through instantiateItem and destroyItem.
 */
package app.onboarding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.seltador.sleepsounds.R;

public class WelcomePagerAdapter extends PagerAdapter {

    /**
     * Images, titles and descriptions are parallel arrays indexed by page position. All three must
     * keep the same length and order, six entries each.
     */
    public int[] images = {

            R.drawable.on_ic_welcome,
            R.drawable.on_ic_relax,
            R.drawable.on_ic_meditation,
            R.drawable.on_ic_mix,
            R.drawable.on_ic_headset,
            R.drawable.on_ic_unlock
    };

    public String[] titles = {

            "Welcome",
            "Relax, Calm & Sleep",
            "Meditation",
            " Your own mix",
            "Use Headset",
            "Unlock all for Free"
    };

    public String[] descriptions = {

            "Welcome to the new Sleep Sound app. We'll provide a bunch of natural calm sound effects that help you to continue with better relax mind",
            "Use Sleep Sounds every day. Set timers and bedtime reminders. Join with us on a restful journey to sleep",
            "Relax your mind. Relieve stress and increase happiness. Deep meditation with natural sounds, water sounds, wildlife sounds and urban sounds",
            "Create your own sound mix. Adjust volumes and set timers. Get millions of combinations of sounds and music",
            "Use headset for better experience.\nDon't forget to support us. Your 5-star review help us to increase our productivity.",
            "Unlock all exclusive content for FREE by simply go unlock for free section of the premium content"
    };

    public Context context;
    public LayoutInflater inflater;

    public WelcomePagerAdapter(Context context) {

        this.context = context;
    }

    @Override
    public int getCount() {
        // The page count comes from titles alone, so a shorter images or descriptions array makes
        // instantiateItem throw for the missing positions.
        return titles.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view itself is the key returned by instantiateItem, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The inflater is fetched on every call from the context passed to the constructor. The
        // field only holds the latest instance.
        inflater = LayoutInflater.from(context);
        View page = inflater.inflate(R.layout.welcome_slide, container, false);
        ((ImageView) page.findViewById(R.id.slide_image)).setImageResource(images[position]);
        ((TextView) page.findViewById(R.id.slide_title)).setText(titles[position]);
        ((TextView) page.findViewById(R.id.slide_desc)).setText(descriptions[position]);
        // The adapter must add the page to the container itself before returning it. Otherwise
        // nothing is shown for that position.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Reverses instantiateItem by removing the page view that served as the key.
        container.removeView((View) object);
    }
}
