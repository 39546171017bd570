/*
 * Builds a two-tab meeting-info panel in which a tab row and a horizontal pager share one
 * PagerState. MeetingInfoTabLayout creates that state, picks the starting page from the view
 * model's redirect flag and stores the state back in the view model. It then stacks the tabs, a
 * thin divider and the pager content. Tapping a tab scrolls the pager, and the pager's current
 * page decides which tab is highlighted, so the two stay in step.
 */
package org.galsavik.telemedicine.templates.core.meetingInfo

import androidx.compose.runtime.currentComposer
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch
import org.galsavik.telemedicine.coreTemplate.compose.ui.theme.TabsBackground
import org.galsavik.telemedicine.coreTemplate.compose.ui.theme.TabsIndicator
import org.galsavik.telemedicine.coreTemplate.compose.ui.theme.TextOffWhite
import org.galsavik.telemedicine.coreTemplate.viewModel.CoreTemplateViewModel
import unnamed.StringResources2
import androidx.compose.ui.graphics.Color

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MeetingInfoTabContent(
    pagerState: PagerState,
    coreTemplateViewModel: CoreTemplateViewModel,
    onShareMeetingClick: () -> Unit
) {
    // Page 0 renders the meeting information tab and page 1 the call health tab. Any other index
    // would render nothing, but MeetingInfoTabLayout fixes the page count at 2.
    HorizontalPager(
        state = pagerState,
    ) { page ->
        when (page) {
            0 -> {
                MeetingInformationKt.TabMeetingInformation(coreTemplateViewModel, onShareMeetingClick, currentComposer, 8)
            }

            1 -> {
                CallHealthKt.TabCallHealth(coreTemplateViewModel, currentComposer, 8)
            }
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MeetingInfoTabLayout(
    coreTemplateViewModel: CoreTemplateViewModel,
    onShareMeetingClick: () -> Unit
) {
    // The redirect flag only matters when the state is first remembered, so later changes to it
    // don't move the pager. For example, a true flag opens on page 1 (call health) and a false
    // flag opens on page 0.
    val pagerState = rememberPagerState(
        initialPage = if (coreTemplateViewModel.shouldRedirectToNetworkTab.value){
            1
        } else {
            0
        }
    ) { 2 }

    // This runs on every recomposition, so the view model's pagerState always holds the same
    // instance that the tabs and pager below are using.
    coreTemplateViewModel.pagerState.value = pagerState

    Column(
        modifier = Modifier.wrapContentSize(Alignment.Center),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        MeetingInfoTabs(pagerState = pagerState)

        // A 0.5 dp off-white line separates the tab row from the pages.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(0.5.dp)
                .background(TextOffWhite)
        )

        MeetingInfoTabContent(pagerState, coreTemplateViewModel, onShareMeetingClick)
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MeetingInfoTabs(pagerState: PagerState) {
    val tabTitles = listOf(
        stringResource(StringResources2.text_information),
        stringResource(StringResources2.text_call_health)
    )
    // The titles from the first composition are kept for later recompositions
    val list = remember { tabTitles }
    // The scope is tied to this composable, so scroll animations launched from tab clicks are
    // cancelled when it leaves the composition.
    val scope = rememberCoroutineScope()

    // Both the selected index and the indicator follow currentPage, which also changes while the
    // user swipes, so the highlight moves on swipes as well as taps. Indexing tabPositions by
    // currentPage stays in range because there are two tabs for two pages.
    TabRow(
        selectedTabIndex = pagerState.currentPage,
        containerColor = TabsBackground,
        indicator = { tabPositions ->
            TabRowDefaults.Indicator(
                modifier = Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage]),
                height = 4.dp,
                color = TabsIndicator
            )
        }
    ) {
        // Tab order matches page order (0 is information, 1 is call health), so a tab's index can
        // be passed straight to animateScrollToPage.
        list.forEachIndexed { index, it ->
            Tab(
                selected = pagerState.currentPage == index,
                onClick = {
                    scope.launch { pagerState.animateScrollToPage(index) }
                },
                text = {
                    Text(
                        text = it, style = TextStyle(
                            color = Color.White, fontSize = 20.sp
                        )
                    )
                }
            )
        }
    }
}
