package app.ads;

// Left out of the build (build/left-out.txt): cases of BannerAdListener for screens not in the
// build yet, moved here verbatim. Move each back into its switch when its screen lands.


import app.convert.ConvertContentFragment;
import app.home.HomeContentFragment;

final class BannerAdListenerPendingCases {
    // onAdExposure: ConvertContentFragment and HomeContentFragment
            case 1: // ConvertContentFragment
                Log.d("ConvertContentFragment", "Banner ad exposure");
                break;
            default:
                Log.d("HomeContentFragment", "Banner ad exposure");
                break;
    // onAdClicked: ConvertContentFragment and HomeContentFragment
            case 1: // ConvertContentFragment
                Log.d("ConvertContentFragment", "Banner ad clicked");
                break;
            default:
                Log.d("HomeContentFragment", "Banner ad clicked");
                break;
    // onAdLoaded: ConvertContentFragment and HomeContentFragment
            case 1: // ConvertContentFragment
                Log.d("ConvertContentFragment", "Banner ad loaded");
                ConvertContentFragment cf = (ConvertContentFragment) target;
                cf.adLoading = false;
                cf.adRetryCount = 0;
                // The container only grows while isAdded() returns true. The counters are
                // reset either way.
                if (cf.adContainer != null && cf.isAdded()) {
                    android.view.ViewGroup.LayoutParams p = cf.adContainer.getLayoutParams();
                    p.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
                    cf.adContainer.requestLayout();
                }
                break;
            default:
                Log.d("HomeContentFragment", "Banner ad loaded");
                HomeContentFragment hf = (HomeContentFragment) target;
                hf.adLoading = false;
                hf.adRetryCount = 0;
                if (hf.adContainer != null && hf.isAdded()) {
                    android.view.ViewGroup.LayoutParams p = hf.adContainer.getLayoutParams();
                    p.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
                    hf.adContainer.requestLayout();
                }
                break;
    // onAdError: ConvertContentFragment and HomeContentFragment
            case 1: // ConvertContentFragment
                Log.w("ConvertContentFragment", "Banner ad error with posId " + posId + ": " + error);
                ConvertContentFragment cf = (ConvertContentFragment) target;
                cf.adLoading = false;
                // The label is hidden on every error, including errors that will be retried.
                if (cf.adLabel != null) cf.adLabel.setVisibility(View.GONE);
                if (cf.adRetryCount < 2) {
                    cf.adRetryCount++;
                    Log.d("ConvertContentFragment", "Retrying banner ad, attempt: " + cf.adRetryCount);
                    cf.lastAdLoadTime = 0;
                    cf.adLoading = false;
                    cf.loadBannerAd();
                } else {
                    Log.d("ConvertContentFragment", "Banner ad max retry reached, scheduling reload");
                    cf.adRetryCount = 0;
                    // The counter is reset before handing off to collapseAdAfterDelay, so whatever
                    // load follows gets fresh retries.
                    ConvertContentFragment.collapseAdAfterDelay(cf);
                }
                break;
            default:
                Log.w("HomeContentFragment", "Banner ad error with posId " + posId + ": " + error);
                HomeContentFragment hf = (HomeContentFragment) target;
                hf.adLoading = false;
                if (hf.adLabel != null) hf.adLabel.setVisibility(View.GONE);
                if (hf.adRetryCount < 2) {
                    hf.adRetryCount++;
                    Log.d("HomeContentFragment", "Retrying banner ad, attempt: " + hf.adRetryCount);
                    hf.lastAdLoadTime = 0;
                    hf.adLoading = false;
                    hf.loadBannerAd();
                } else {
                    Log.d("HomeContentFragment", "Banner ad max retry reached, scheduling reload");
                    hf.adRetryCount = 0;
                    HomeContentFragment.collapseAdAfterDelay(hf);
                }
                break;
    // onAdClosed: ConvertContentFragment and HomeContentFragment
            case 1: // ConvertContentFragment
                Log.d("ConvertContentFragment", "Banner ad closed, scheduling reload");
                ConvertContentFragment cf = (ConvertContentFragment) target;
                cf.adLoading = false;
                cf.adRetryCount = 0;
                if (cf.adLabel != null) cf.adLabel.setVisibility(View.GONE);
                ConvertContentFragment.collapseAdAfterDelay(cf);
                break;
            default:
                Log.d("HomeContentFragment", "Banner ad closed, scheduling reload");
                HomeContentFragment hf = (HomeContentFragment) target;
                hf.adLoading = false;
                hf.adRetryCount = 0;
                if (hf.adLabel != null) hf.adLabel.setVisibility(View.GONE);
                HomeContentFragment.collapseAdAfterDelay(hf);
                break;
}
