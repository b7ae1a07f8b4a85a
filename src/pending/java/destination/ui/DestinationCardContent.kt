/*
 * Draws the inside of a destination card as one row: an icon box sized with 82f, a text column,
 * and a tappable navigation box sized with 60f. Every layout node follows the same sequence. It
 * computes a measure policy, key hash, local map and node modifier, calls s(), then n or z, sets
 * those four values, emits its children, and is closed by one F(). Each optional part sits inside
 * an e()/E() pair that is closed on both branches of its if. The column shows an optional badge,
 * the title, and an optional box holding the detail text (only when isHighlighted) and the walking
 * time.
 */
package destination.ui

import com.zendanex.itraffic.R
import B1.i1_2
import J.X_2
import J0.W0_2
import O.Q_2
import O.U_2
import O.f_2
import U0.A_2
import a0.i_2
import a1.n_2
import ah.H_2
import androidx.compose.material3.o1_2
import destination.model.DestinationCardInfo
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda
import t0.M_2
import theme.Fonts

/**
 * parentChangedFlags receives the counter passed in by DestinationCard. onClick receives
 * DestinationCard's onLongClick.
 */
class DestinationCardContent(
    val onClick: () -> Unit,
    parentChangedFlags: Int,
    val info: DestinationCardInfo,
    val isHighlighted: Boolean,
) : Lambda<Unit>(3), Function3<O.r_2, i_2, Int, Unit> {
    override fun invoke(
        cardScope: O.r_2,
        composer: i_2,
        changedFlags: Int,
    ) {
        // The mask 0x51 keeps three bits of changedFlags. The body is skipped, and v() called,
        // only when the masked value is exactly 0x10 and t() returns true. For example, flags 0x10
        // with t() true skip, while 0x11 masks to 0x11 and always redraws.
        if ((changedFlags and 0x51) != 0x10 || !composer.t()) {
            val modifier = n0.h_2.a_2.b
            val fillElement = androidx.compose.foundation.layout.e_2.a

            // Row: icon box, text column, navigation button
            val rowModifier = androidx.compose.foundation.layout.e_2.b(modifier, 1.0f).f(fillElement)
            // The row's arrangement and alignment are reused later for the walking-time row, which
            // gets a policy built the same way.
            val rowArrangement = O.b_2.a
            val rowAlignment = n0.b_2.a_2.j
            val rowMeasurePolicy = Q_2.a(rowArrangement, rowAlignment, composer, 0)
            val rowKeyHash = composer.C()
            val rowLocalMap = composer.y()
            val rowNodeModifier = n0.g_2.c(composer, rowModifier)
            // One node constructor and four setters from g_2.a_2 are fetched once and shared by
            // every node emitted below.
            val nodeConstructor = androidx.compose.ui.node.g_2.a_2.b_4
            // Every node first requires u() to be an a0.d_2. Otherwise i1_2.k() runs and a
            // NullPointerException stops the composition before anything is emitted. The same
            // check repeats for each node below.
            if (composer.u() !is a0.d_2) {
                i1_2.k()
                throw NullPointerException()
            }
            composer.s()
            // When m() is true, n builds a new node from nodeConstructor. Otherwise z() is called.
            // Either way, the setters that follow run in this fixed order: measure policy, local
            // map, key hash, modifier.
            if (composer.m()) {
                composer.n(nodeConstructor)
            } else {
                composer.z()
            }
            val setMeasurePolicy = androidx.compose.ui.node.g_2.a_2.e
            Wg.c_2.j(setMeasurePolicy, composer, rowMeasurePolicy)
            val setLocalMap = androidx.compose.ui.node.g_2.a_2.d_4
            Wg.c_2.j(setLocalMap, composer, rowLocalMap)
            val setCompositeKeyHash = androidx.compose.ui.node.g_2.a_2.f
            // The key hash is written only when m() is true or f() returns a different value, so
            // an unchanged hash is not set again.
            if (composer.m() || composer.f() != rowKeyHash) {
                androidx.car.app.T_2.b(rowKeyHash, composer, rowKeyHash, setCompositeKeyHash)
            }
            val setModifier = androidx.compose.ui.node.g_2.a_2.c_4
            Wg.c_2.j(setModifier, composer, rowNodeModifier)

            // Icon box
            val iconBoxModifier =
                androidx.compose.foundation.layout.e_2.i(androidx.compose.foundation.layout.e_2.b(modifier, 1.0f), 82f)
            // defaultAlignment is shared by the icon, badge, info and navigation boxes. The
            // walking row also uses it when no detail text is shown.
            val defaultAlignment = n0.b_2.a_2.a
            val iconBoxPolicy = f_2.e(defaultAlignment, false)
            val iconBoxKeyHash = composer.C()
            val iconBoxLocalMap = composer.y()
            val iconBoxNodeModifier = n0.g_2.c(composer, iconBoxModifier)
            if (composer.u() !is a0.d_2) {
                i1_2.k()
                throw NullPointerException()
            }
            composer.s()
            if (composer.m()) {
                composer.n(nodeConstructor)
            } else {
                composer.z()
            }
            Wg.c_2.j(setMeasurePolicy, composer, iconBoxPolicy)
            Wg.c_2.j(setLocalMap, composer, iconBoxLocalMap)
            if (composer.m() || composer.f() != iconBoxKeyHash) {
                androidx.car.app.T_2.b(iconBoxKeyHash, composer, iconBoxKeyHash, setCompositeKeyHash)
            }
            Wg.c_2.j(setModifier, composer, iconBoxNodeModifier)
            // boxScope supplies the alignment modifiers (b) and the background-image modifier (c)
            // for the boxes that follow.
            val boxScope = androidx.compose.foundation.layout.a_2.a
            // The background image is emitted first and the item's own icon second, so the icon
            // comes after it within the same box.
            val backgroundPainter = N0.d_2.a(2131231499, composer, 0)
            val backgroundModifier = boxScope.c(n0.g_2.a(n0.h_2.a_2.b, W0_2.a_5, da.a_2.a))
            val contentScale = androidx.compose.ui.layout.j_2.a_2.e
            X_2.a(backgroundPainter, null, backgroundModifier, null, contentScale, 0.0f, null, composer, 24632, 104)
            // info.iconRes must name a drawable that N0.d_2.a can load, because no fallback image
            // is given.
            val iconPainter = N0.d_2.a(info.iconRes, composer, 0)
            val iconPadding = 11f
            val zeroDp = 0f
            // The icon gets 11f on two sides and 0f on the other two through d_2.e, offsetting it
            // inside the box.
            X_2.a(
                iconPainter,
                null,
                androidx.compose.foundation.layout.d_2.e(modifier, iconPadding, iconPadding, zeroDp, zeroDp),
                null,
                contentScale,
                0.0f,
                null,
                composer,
                25016,
                104,
            )
            // Closes the icon box. The next sibling starts back at the row level.
            composer.F()

            // Text column
            val columnModifier = U_2.a(androidx.compose.foundation.layout.e_2.b(modifier, 1.0f))
            val columnPolicy = O.o_2.a(O.b_2.c, n0.b_2.a_2.m, composer, 0)
            val columnKeyHash = composer.C()
            val columnLocalMap = composer.y()
            val columnNodeModifier = n0.g_2.c(composer, columnModifier)
            if (composer.u() !is a0.d_2) {
                i1_2.k()
                throw NullPointerException()
            }
            composer.s()
            if (composer.m()) {
                composer.n(nodeConstructor)
            } else {
                composer.z()
            }
            Wg.c_2.j(setMeasurePolicy, composer, columnPolicy)
            Wg.c_2.j(setLocalMap, composer, columnLocalMap)
            if (composer.m() || composer.f() != columnKeyHash) {
                androidx.car.app.T_2.b(columnKeyHash, composer, columnKeyHash, setCompositeKeyHash)
            }
            Wg.c_2.j(setModifier, composer, columnNodeModifier)
            // This group opens before the badge check, and its E() comes after the if, so the pair
            // balances whether or not the badge is drawn.
            composer.e(-47371368)
            val badgeAlignment = n0.b_2.a_2.c
            val badgeText = info.badgeText
            // Null and empty badgeText both leave the group empty. For example, "" emits no badge
            // box.
            if (!badgeText.isNullOrEmpty()) {
                val badgeHeight = 20f
                // The badge row gets height 20f, and the badge itself reuses that value as its
                // height.
                val badgeRowModifier = androidx.compose.foundation.layout.e_2.c(modifier, badgeHeight).f(fillElement)
                val badgePadding = 4f
                val badgeBoxModifier =
                    androidx.compose.foundation.layout.d_2.f(badgeRowModifier, 0.0f, 0.0f, badgePadding, 0.0f, 11)
                val badgeBoxPolicy = f_2.e(defaultAlignment, false)
                val badgeBoxKeyHash = composer.C()
                val badgeBoxLocalMap = composer.y()
                val badgeBoxNodeModifier = n0.g_2.c(composer, badgeBoxModifier)
                if (composer.u() !is a0.d_2) {
                    i1_2.k()
                    throw NullPointerException()
                }
                composer.s()
                if (composer.m()) {
                    composer.n(nodeConstructor)
                } else {
                    composer.z()
                }
                Wg.c_2.j(setMeasurePolicy, composer, badgeBoxPolicy)
                Wg.c_2.j(setLocalMap, composer, badgeBoxLocalMap)
                if (composer.m() || composer.f() != badgeBoxKeyHash) {
                    androidx.car.app.T_2.b(badgeBoxKeyHash, composer, badgeBoxKeyHash, setCompositeKeyHash)
                }
                Wg.c_2.j(setModifier, composer, badgeBoxNodeModifier)
                val badgeSizeModifier =
                    androidx.compose.foundation.layout.e_2.c(boxScope.b(modifier, badgeAlignment), badgeHeight)
                val badgeColor = info.badgeColor
                // A null badgeColor falls back to -1 before H_2.e turns it into the badge fill.
                val badgeBackground = H_2.e(badgeColor ?: -1)
                val cornerRadius = 10f
                val badgeModifier =
                    androidx.compose.foundation.layout.d_2.b(
                        androidx.compose.foundation.a_2.a(
                            badgeSizeModifier,
                            badgeBackground,
                            T.f_2.b(zeroDp, zeroDp, cornerRadius, cornerRadius),
                        ),
                        badgePadding,
                    )
                // The badge text reuses the card's background colour resource rather than
                // text_color.
                val badgeTextColor = N0.b_2.a(composer, R.color.card_background_color)
                val badgeFontSize = n_2.d(11)
                val bodyFont = Fonts.bodyFontFamily
                val fontWeight = A_2.h
                val badgeStyle =
                    androidx.compose.ui.text.E_2(
                        badgeTextColor, badgeFontSize, fontWeight, bodyFont, 0L, null, 0, 0L, 16777176,
                    )
                o1_2.b(
                    badgeText, badgeModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null,
                    badgeStyle, composer, 0, 3072, 57340,
                )
                // Closes the badge box inside the open group, before E() ends that group.
                composer.F()
            }
            composer.E()

            // Title box
            val titleBoxModifier = O.r_2.a().f(fillElement)
            val titleAlignment = n0.b_2.a_2.e
            val titleBoxPolicy = f_2.e(titleAlignment, false)
            val titleBoxKeyHash = composer.C()
            val titleBoxLocalMap = composer.y()
            val titleBoxNodeModifier = n0.g_2.c(composer, titleBoxModifier)
            if (composer.u() !is a0.d_2) {
                i1_2.k()
                throw NullPointerException()
            }
            composer.s()
            if (composer.m()) {
                composer.n(nodeConstructor)
            } else {
                composer.z()
            }
            Wg.c_2.j(setMeasurePolicy, composer, titleBoxPolicy)
            Wg.c_2.j(setLocalMap, composer, titleBoxLocalMap)
            if (composer.m() || composer.f() != titleBoxKeyHash) {
                androidx.car.app.T_2.b(titleBoxKeyHash, composer, titleBoxKeyHash, setCompositeKeyHash)
            }
            Wg.c_2.j(setModifier, composer, titleBoxNodeModifier)
            val smallPadding = 6f
            // smallPadding 6f goes into d_2.f here, and twice more into the info box modifier
            // below.
            val titleModifier = androidx.compose.foundation.layout.d_2.f(fillElement, 0.0f, 0.0f, 0.0f, smallPadding, 7)
            // The title colour is text_color passed through M_2.b with 0.6f, unlike the badge,
            // detail and walking colours, which come straight from resources.
            val titleColor = M_2.b(0.6f, N0.b_2.a(composer, R.color.text_color))
            val titleFontSize = n_2.d(14)
            val bodyFont = Fonts.bodyFontFamily
            val fontWeight = A_2.h
            val titleStyle =
                androidx.compose.ui.text.E_2(titleColor, titleFontSize, fontWeight, bodyFont, 0L, null, 0, 0L, 16777176)
            // The title is always drawn, so info.title is read on every composition, even when the
            // badge and info box are absent.
            o1_2.b(
                info.title, titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 2, 0, null,
                titleStyle, composer, 48, 3120, 55292,
            )
            composer.F()

            // Detail and walking time box
            composer.e(434933818)
            val walkingTime = info.walkingTime
            val detailText = info.detailText
            // The box is emitted when either string is non-empty. For example, with detail "x", no
            // walking time and isHighlighted false, the box is emitted but stays empty.
            if (!detailText.isNullOrEmpty() || !walkingTime.isNullOrEmpty()) {
                val infoBoxModifier =
                    androidx.compose.foundation.layout.d_2.f(
                        androidx.compose.foundation.layout.e_2.c(fillElement, 26f),
                        0.0f,
                        0.0f,
                        smallPadding,
                        smallPadding,
                        3,
                    )
                val infoBoxPolicy = f_2.e(defaultAlignment, false)
                val infoBoxKeyHash = composer.C()
                val infoBoxLocalMap = composer.y()
                val infoBoxNodeModifier = n0.g_2.c(composer, infoBoxModifier)
                if (composer.u() !is a0.d_2) {
                    i1_2.k()
                    throw NullPointerException()
                }
                composer.s()
                if (composer.m()) {
                    composer.n(nodeConstructor)
                } else {
                    composer.z()
                }
                Wg.c_2.j(setMeasurePolicy, composer, infoBoxPolicy)
                Wg.c_2.j(setLocalMap, composer, infoBoxLocalMap)
                if (composer.m() || composer.f() != infoBoxKeyHash) {
                    androidx.car.app.T_2.b(infoBoxKeyHash, composer, infoBoxKeyHash, setCompositeKeyHash)
                }
                Wg.c_2.j(setModifier, composer, infoBoxNodeModifier)
                // This inner group holds only the detail text. Its E() runs after the if, whether
                // or not the text was drawn.
                composer.e(1844998046)
                val showDetail = isHighlighted
                // Detail text needs both a non-empty string and isHighlighted. Walking time below
                // needs only a non-empty string.
                if (!detailText.isNullOrEmpty() && showDetail) {
                    val detailColor = N0.b_2.a(composer, 2131099915)
                    val detailFontSize = n_2.d(13)
                    val detailStyle =
                        androidx.compose.ui.text.E_2(
                            detailColor, detailFontSize, fontWeight, bodyFont, 0L, null, 0, 0L, 16777176,
                        )
                    o1_2.b(
                        detailText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        detailStyle, composer, 0, 0, 65534,
                    )
                }
                composer.E()
                composer.e(-47368223)
                if (!walkingTime.isNullOrEmpty()) {
                    // When detail text is visible, the walking row takes the badge's alignment.
                    // Otherwise it takes the default one. The same showDetail and detailText test
                    // chooses between them.
                    val walkingRowModifier =
                        if (showDetail && !detailText.isNullOrEmpty()) {
                            boxScope.b(modifier, badgeAlignment)
                        } else {
                            boxScope.b(modifier, defaultAlignment)
                        }
                    // The walking row reuses the top row's arrangement and alignment, so its icon,
                    // the 2f element from Ge.h_2.b and the text are laid out like the outer row.
                    val walkingRowPolicy = Q_2.a(rowArrangement, rowAlignment, composer, 0)
                    val walkingRowKeyHash = composer.C()
                    val walkingRowLocalMap = composer.y()
                    val walkingRowNodeModifier = n0.g_2.c(composer, walkingRowModifier)
                    if (composer.u() !is a0.d_2) {
                        i1_2.k()
                        throw NullPointerException()
                    }
                    composer.s()
                    if (composer.m()) {
                        composer.n(nodeConstructor)
                    } else {
                        composer.z()
                    }
                    Wg.c_2.j(setMeasurePolicy, composer, walkingRowPolicy)
                    Wg.c_2.j(setLocalMap, composer, walkingRowLocalMap)
                    if (composer.m() || composer.f() != walkingRowKeyHash) {
                        androidx.car.app.T_2.b(walkingRowKeyHash, composer, walkingRowKeyHash, setCompositeKeyHash)
                    }
                    Wg.c_2.j(setModifier, composer, walkingRowNodeModifier)
                    // The walking icon is the only image here with the content description
                    // "walking"; the navigation icon below uses "navigation".
                    X_2.a(N0.d_2.a(2131231209, composer, 0), "walking", null, null, null, 0.0f, null, composer, 56, 124)
                    Ge.h_2.b(composer, androidx.compose.foundation.layout.e_2.i(modifier, 2f))
                    val walkingColor = N0.b_2.a(composer, 2131099915)
                    val walkingFontSize = n_2.d(13)
                    val walkingStyle =
                        androidx.compose.ui.text.E_2(
                            walkingColor, walkingFontSize, fontWeight, bodyFont, 0L, null, 0, 0L, 16777176,
                        )
                    o1_2.b(
                        walkingTime, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        walkingStyle, composer, 0, 0, 65534,
                    )
                    // Closes the walking row. The two calls after it end its group and then the
                    // info box.
                    composer.F()
                }
                composer.E()
                composer.F()
            }
            // E() closes the group opened at 325, and F() then closes the text column opened at
            // 216.
            composer.E()
            composer.F()

            // Navigation button
            val navigationBoxModifier =
                androidx.compose.foundation.layout.e_2.i(androidx.compose.foundation.layout.e_2.b(modifier, 1.0f), 60f)
            // The stored handler calls this class's onClick. It is rebuilt only when G(onClick)
            // returns true or f() returns the i_2.a_2.a sentinel, so an unchanged callback reuses
            // the stored lambda.
            val onClickChanged = composer.G(onClick)
            var clickHandler = composer.f()
            if (onClickChanged || clickHandler === i_2.a_2.a) {
                clickHandler = { onClick() }
                composer.B(clickHandler)
            }
            val clickableModifier =
                androidx.compose.foundation.b_2.c(navigationBoxModifier, false, null, clickHandler as () -> Unit, 7)
            val navigationBoxPolicy = f_2.e(defaultAlignment, false)
            val navigationBoxKeyHash = composer.C()
            val navigationBoxLocalMap = composer.y()
            // The clickable modifier, not the plain one, becomes the node's modifier, so the
            // divider and icon inside share the box's tap target.
            val navigationBoxNodeModifier = n0.g_2.c(composer, clickableModifier)
            if (composer.u() !is a0.d_2) {
                i1_2.k()
                throw NullPointerException()
            }
            composer.s()
            if (composer.m()) {
                composer.n(nodeConstructor)
            } else {
                composer.z()
            }
            Wg.c_2.j(setMeasurePolicy, composer, navigationBoxPolicy)
            Wg.c_2.j(setLocalMap, composer, navigationBoxLocalMap)
            if (composer.m() || composer.f() != navigationBoxKeyHash) {
                androidx.car.app.T_2.b(navigationBoxKeyHash, composer, navigationBoxKeyHash, setCompositeKeyHash)
            }
            Wg.c_2.j(setModifier, composer, navigationBoxNodeModifier)
            // Vertical divider on the button's edge
            f_2.a(
                androidx.compose.foundation.a_2.a(
                    boxScope.b(
                        androidx.compose.foundation.layout.e_2.b(
                            androidx.compose.foundation.layout.e_2.i(modifier, 1f),
                            0.76f,
                        ),
                        n0.b_2.a_2.d,
                    ),
                    N0.b_2.a(composer, 2131099903),
                    androidx.compose.ui.graphics.e_2.a,
                ),
                composer,
                0,
            )
            // The navigation icon uses the same alignment as the title box's content.
            val navigationIconModifier = boxScope.b(modifier, titleAlignment)
            X_2.a(
                N0.d_2.a(2131231208, composer, 0),
                "navigation",
                navigationIconModifier,
                null,
                null,
                0.0f,
                null,
                composer,
                56,
                120,
            )
            // The first F() closes the navigation box, and the second closes the outer row started
            // at 143.
            composer.F()
            composer.F()
        } else {
            // Reached only on the skip path chosen at the top, when no node is emitted.
            composer.v()
        }
    }
}
