/*
 * Renders one CoinPackagesCard in the IDE preview with a fixed sample package and a click handler
 * that does nothing.
 */
package com.quatarel.tellme.featureBilling.presentation.shop.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.quatarel.tellme.R
import com.quatarel.tellme.featureBilling.domain.model.PackagesItemModel

@Preview(showSystemUi = true, showBackground = true)
@Composable
fun CoinPackagesCardPreview() {
    // The package arguments are positional, so they must follow PackagesItemModel's constructor
    // order; the last one is a drawable resource id.
    CoinPackagesCard(
        modifier = Modifier,
        item = PackagesItemModel(
            "0",
            "Mega Treasure",
            2000,
            "20",
            R.drawable.img_chest
        ),
        onClick = {}
    )

}
