package com.galnobex.live.ui.room.viewmodels

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * فئة مساعدة (Helper) تنفّذ عملية تحويل (map) على الـ Flow.
 *
 * كل قيمة تصدر من [flow] تمر عبر [RoomViewModelFlowMapCollector] قبل وصولها للمجمع النهائي.
 *
 * [flow] مصدر البيانات الأصلي.
 * [model] مرجع لنموذج الغرفة الحالي يُمرَّر للمجمع المساعد.
 */
internal class RoomViewModelFlowMap<T: Any?>(
    val flow: Flow<T>,
    val model: RoomViewModel,
): Flow<T> {

    /**
     * دالة التجميع: تغلّف المجمع الأصلي [FlowCollector] داخل [RoomViewModelFlowMapCollector]
     * ثم تبدأ التجميع من [flow]، فيوصل المجمع المساعد القيم إلى [collector].
     */
    override suspend fun collect(collector: FlowCollector<T>) {
        // Each collect call wraps the caller's collector anew, so every value reaches it only
        // through RoomViewModelFlowMapCollector, and nothing is emitted before collection starts.
        flow.collect(RoomViewModelFlowMapCollector(collector, model))
    }
}
