package com.quadetra.boundrys.artemis.aws

import com.amazonaws.regions.Regions

/** The AWS settings the helpers share. */
object AWSKeys {
    /** The region of the upload bucket, the same as the identity pool's. */
    val MY_REGION: Regions = Regions.US_WEST_1
}
