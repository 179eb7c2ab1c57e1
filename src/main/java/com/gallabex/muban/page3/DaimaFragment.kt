/*
 * An empty Fragment subclass with no layout or overridden lifecycle methods.
 */
package com.gallabex.muban.page3

import androidx.fragment.app.Fragment

class DaimaFragment : Fragment()
