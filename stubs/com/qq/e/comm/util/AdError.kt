// Stand-in for the banner-ad SDK's error type (an ad service, not rebuilt); the stand-in banner never fails.
package com.qq.e.comm.util

/**
 * This error carries no code or message, unlike the ad SDK's error type.
 */
class AdError
