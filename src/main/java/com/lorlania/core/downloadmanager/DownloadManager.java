package com.lorlania.core.downloadmanager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.f41;
import unnamed.un8;

public interface DownloadManager {
    @Nullable
    Object checkOrInitDownloadFile(@NotNull String str, @NotNull f41<? super un8> continuation);
}
