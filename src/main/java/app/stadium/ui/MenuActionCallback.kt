package app.stadium.ui

import com.example.bottommenu.stadiummenus.viewmodels.StadiumMainMenuModel

/**
 * What the stadium menu does with a transport entry the user acted on.
 */
typealias MenuActionCallback = (StadiumMainMenuModel.Transport) -> Unit
