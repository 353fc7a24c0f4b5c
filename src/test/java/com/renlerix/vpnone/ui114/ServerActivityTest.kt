/*
 * Tests the server list screen and ServerVModel's selection rules against the list StubServer
 * serves. Before each test it waits until the application's start has posted a new node list and
 * set loadFinished. The screen then shows a faster header plus one collapsed row per country (US,
 * DE, JP), and tapping a country inserts its servers below it. Selection lives as flags on the
 * shared FirstNode and SecondNode objects of ServerFactory.nodeList(), and as the static
 * ServerVModel.selectedIndex. Both tests therefore check switchFirstNode and switchSecondNode by
 * reading those flags directly.
 */
package com.renlerix.vpnone.ui114

import android.widget.TextView
import com.oproxy.intool.R
import com.renlerix.base114.bean.FirstNode
import com.renlerix.base114.bean.SecondNode
import com.renlerix.vpnone.factory.ServerFactory
import com.renlerix.vpnone.model.MainVModel
import com.renlerix.vpnone.model.ServerVModel
import com.renlerix.vpnone.model.switchFirstNode
import com.renlerix.vpnone.model.switchSecondNode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.StubServer
import java.time.Duration
import kotlinx.coroutines.runBlocking

@RunWith(RobolectricTestRunner::class)
class ServerActivityTest {
    private fun waitFor(what: String, check: () -> Boolean) = testsupport.waitFor(what, Duration.ofMillis(50), check)

    companion object {
        @BeforeClass
        @JvmStatic
        fun serverUp() {
            StubServer.start()
        }
    }

    @Before
    fun serversLoaded() {
        // Each test's App114 start fetches the list once; its LiveData posts wait for the main looper.
        val old = ServerFactory.nodesData.value
        // The identity check against the previous value ensures the list came from this test's
        // start, not one left by an earlier test.
        waitFor("servers") { ServerFactory.nodesData.value.let { it != null && it !== old } && ServerFactory.loadFinished.value == true }
    }

    @Test
    fun listShowsCountriesUnderTheFasterHeader_tapOnAServerSelectsIt() {
        val activity = Robolectric.buildActivity(ServerActivity::class.java).setup().get()
        val rv = activity.binding.recyclerView
        // Four rows: the header at position 0 and the three countries.
        waitFor("rows") { rv.adapter!!.itemCount == 4 && rv.findViewHolderForAdapterPosition(3) != null }
        assertNotNull(rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.faster_select))
        val countries = (1..3).map { rv.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.country)!!.text }
        assertEquals(listOf("US", "DE", "JP"), countries)

        // Tapping a country row expands it, so JP's first server appears at position 4, directly
        // below it.
        rv.findViewHolderForAdapterPosition(3)!!.itemView.performClick()   // JP opens
        waitFor("JP servers") { rv.findViewHolderForAdapterPosition(4) != null }
        val row = rv.findViewHolderForAdapterPosition(4)!!.itemView
        assertEquals("JP Local 1", row.findViewById<TextView>(R.id.alias)!!.text)
        row.performClick()
        waitFor("finish") { activity.isFinishing }
        assertEquals("JP Local 1", MainVModel.selectedServer.value!!.alias)
        // JP is index 2 in nodeList(), which has no header entry: adapter position 3 minus 1.
        assertEquals(2, ServerVModel.selectedIndex)
        assertTrue((ServerFactory.nodeList()[2] as FirstNode).isSelect)
        assertFalse((ServerFactory.nodeList()[0] as FirstNode).isSelect)
    }

    @Test
    fun switchRulesMoveTheSelectionFromGroupToGroup() {
        // A fresh view model, working on the same shared node objects the screen used.
        val vm = ServerVModel()
        val nodes = ServerFactory.nodeList().map { it as FirstNode }
        val us = nodes[0].second.map { it as SecondNode }
        // Within the selected group: only the tapped server stays selected.
        assertEquals(nodes[0], vm.switchSecondNode(us[1]))
        assertEquals(listOf(false, true), us.map { it.isSelect })
        // selectedState follows the isFast flag of the server just chosen.
        assertEquals(us[1].isFast, vm.selectedState.value)

        // Another group: the old group and its server are cleared, the new group's first server is taken.
        vm.switchFirstNode(nodes[1], 1)
        assertFalse(nodes[0].isSelect || us.any { it.isSelect })
        assertTrue(nodes[1].isSelect && (nodes[1].second[0] as SecondNode).isSelect)
        assertEquals(false, vm.selectedState.value)

        // Set to a non-zero value so the check after the new request shows that requestServers
        // resets it to 0.
        ServerVModel.selectedIndex = 1

        // A new list marks the factory's own choice (US); choosing DE then leaves DE and one of its servers alone marked.
        runBlocking { ServerFactory.requestServers() }
        // Identity with nodeList() shows the LiveData now holds the newly requested list, not the
        // one from setup.
        waitFor("new list delivered") { ServerFactory.nodesData.value === ServerFactory.nodeList() && ServerFactory.loadFinished.value == true }
        val fresh = ServerFactory.nodeList().map { it as FirstNode }
        assertEquals(0, ServerVModel.selectedIndex)
        vm.switchFirstNode(fresh[1], 1)
        assertEquals(listOf(fresh[1]), fresh.filter { it.isSelect })
        assertEquals(listOf(fresh[1].second[0]), fresh.flatMap { it.second }.filter { (it as SecondNode).isSelect })
    }
}
