package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Firebase Dynamic Links' DynamicLink (the link-shortening service can't be had
 * here). The builder makes the long form of the dynamic link from its parameters, as documented
 * for links built by hand ({@code https://DOMAIN/?link=...&apn=...}), and
 * {@link Builder#buildShortDynamicLink()} gives that long link, in place of a shortened one, in a
 * completed task.
 */
public final class DynamicLink {

    private DynamicLink() {
    }

    /** Collects the link, its domain and the platform and preview parameters. */
    public static final class Builder {

        private Uri link;
        private String domain;
        private final Uri.Builder query = new Uri.Builder();

        Builder() {
        }

        public Builder setLink(Uri link) {
            this.link = link;
            return this;
        }

        public Builder setDynamicLinkDomain(String domain) {
            this.domain = domain;
            return this;
        }

        public Builder setAndroidParameters(AndroidParameters parameters) {
            query.appendQueryParameter("apn", parameters.packageName)
                    .appendQueryParameter("amv", String.valueOf(parameters.minimumVersion));
            return this;
        }

        public Builder setIosParameters(IosParameters parameters) {
            query.appendQueryParameter("ibi", parameters.bundleId);
            if (parameters.appStoreId != null) {
                query.appendQueryParameter("isi", parameters.appStoreId);
            }
            if (parameters.minimumVersion != null) {
                query.appendQueryParameter("imv", parameters.minimumVersion);
            }
            return this;
        }

        public Builder setSocialMetaTagParameters(SocialMetaTagParameters parameters) {
            if (parameters.title != null) {
                query.appendQueryParameter("st", parameters.title);
            }
            if (parameters.description != null) {
                query.appendQueryParameter("sd", parameters.description);
            }
            return this;
        }

        /** A completed task with the long dynamic link and its preview ({@code &d=1}) link. */
        public Task<ShortDynamicLink> buildShortDynamicLink() {
            String params = query.build().getEncodedQuery();
            Uri longLink = new Uri.Builder().scheme("https").authority(domain).path("/")
                    .appendQueryParameter("link", link == null ? "" : link.toString())
                    .build();
            Uri shortLink = Uri.parse(longLink + (params == null ? "" : "&" + params));
            Uri previewLink = Uri.parse(shortLink + "&d=1");
            return Tasks.forResult(new ShortDynamicLink() {
                @Override
                public Uri getShortLink() {
                    return shortLink;
                }

                @Override
                public Uri getPreviewLink() {
                    return previewLink;
                }
            });
        }
    }

    /** The Android app that opens the link. */
    public static final class AndroidParameters {

        final String packageName;
        final int minimumVersion;

        AndroidParameters(String packageName, int minimumVersion) {
            this.packageName = packageName;
            this.minimumVersion = minimumVersion;
        }

        /** Builds Android parameters for a package name. */
        public static final class Builder {

            private final String packageName;
            private int minimumVersion;

            public Builder(String packageName) {
                this.packageName = packageName;
            }

            public Builder setMinimumVersion(int minimumVersion) {
                this.minimumVersion = minimumVersion;
                return this;
            }

            public AndroidParameters build() {
                return new AndroidParameters(packageName, minimumVersion);
            }
        }
    }

    /** The iOS app that opens the link. */
    public static final class IosParameters {

        final String bundleId;
        final String appStoreId;
        final String minimumVersion;

        IosParameters(String bundleId, String appStoreId, String minimumVersion) {
            this.bundleId = bundleId;
            this.appStoreId = appStoreId;
            this.minimumVersion = minimumVersion;
        }

        /** Builds iOS parameters for a bundle id. */
        public static final class Builder {

            private final String bundleId;
            private String appStoreId;
            private String minimumVersion;

            public Builder(String bundleId) {
                this.bundleId = bundleId;
            }

            public Builder setAppStoreId(String appStoreId) {
                this.appStoreId = appStoreId;
                return this;
            }

            public Builder setMinimumVersion(String minimumVersion) {
                this.minimumVersion = minimumVersion;
                return this;
            }

            public IosParameters build() {
                return new IosParameters(bundleId, appStoreId, minimumVersion);
            }
        }
    }

    /** The title and description shown in link previews. */
    public static final class SocialMetaTagParameters {

        final String title;
        final String description;

        SocialMetaTagParameters(String title, String description) {
            this.title = title;
            this.description = description;
        }

        /** Builds preview parameters. */
        public static final class Builder {

            private String title;
            private String description;

            public Builder setTitle(String title) {
                this.title = title;
                return this;
            }

            public Builder setDescription(String description) {
                this.description = description;
                return this;
            }

            public SocialMetaTagParameters build() {
                return new SocialMetaTagParameters(title, description);
            }
        }
    }
}
