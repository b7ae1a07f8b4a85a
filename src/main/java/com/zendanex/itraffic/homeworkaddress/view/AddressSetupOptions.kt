package com.zendanex.itraffic.homeworkaddress.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.homework.lifecycle.AddressSetupController
import app.homework.lifecycle.CardComposables
import com.zendanex.itraffic.search.SearchAddressFragment

/** The setup cards above the home/work address search; each card runs its option on the fragment. */
@Composable
fun AddressSetupOptions(fragment: SearchAddressFragment) {
    val controller = remember(fragment) { AddressSetupController(1, fragment) }
    CardComposables.ActionCard(fragment.isHomeAddress, controller)
}
