/*
 * Dagger module that wires the networking layer. One RequestSigner feeds one SignedOkHttp, which
 * ApiRepository, AdsClient and PackageRemoteSource share. It also provides singletons for video
 * link resolution and analytics.
 */
package app.di

import android.content.Context
import app.ads.AdsClient
import app.analytics.Analytics
import app.data.local.PreferenceStore
import app.data.remote.ApiRepository
import app.extractor.VideoLinkResolver
import app.network.RequestSigner
import app.network.SignedOkHttp
import dagger.Module
import dagger.Provides
import packageremote.PackageRemoteSource
import javax.inject.Singleton

@Module
class NetworkModule {
    @Provides
    @Singleton
    fun provideVideoLinkResolver(): VideoLinkResolver {
        return VideoLinkResolver()
    }

    @Provides
    @Singleton
    fun provideSigner(): RequestSigner {
        return RequestSigner()
    }

    @Provides
    @Singleton
    fun provideOkHttp(interceptor: RequestSigner): SignedOkHttp {
        // Every consumer of SignedOkHttp in this module receives this same instance, and with it
        // the same RequestSigner.
        return SignedOkHttp(interceptor)

    }

    @Provides
    @Singleton
    fun provideApiRepository(
        context: Context,
        appOkHttp: SignedOkHttp,
        sharePrefs: PreferenceStore
    ): ApiRepository {
        return ApiRepository(context, appOkHttp, sharePrefs)
    }

    @Provides
    @Singleton
    fun provideAdsClient(appOkHttp: SignedOkHttp): AdsClient {
        return AdsClient(appOkHttp)
    }

    @Provides
    @Singleton
    fun provideAnalytics(context: Context): Analytics {
        return Analytics(context)
    }

    @Provides
    fun providePackageRemoteSource(context: Context, okHttpClient: SignedOkHttp): PackageRemoteSource {
        return PackageRemoteSource(context, okHttpClient)
    }
}
