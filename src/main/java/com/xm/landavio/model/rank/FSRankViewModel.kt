package com.xm.landavio.model.rank

import androids.indira.habit.compat.BaseViewModel

/**
 * Extends BaseViewModel and adds no state or behaviour.
 */
class FSRankViewModel : BaseViewModel()
