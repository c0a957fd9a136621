package com.lornevo.android.presentation.main.fragments.home;

import kotlin.jvm.internal.Lambda;

import com.lornevo.android.data.repository.ObjectBufferRepository;

/**
 * Supplies a new ObjectBufferRepository on each create call. The INSTANCE is shared.
 */
final class ObjectBufferRepoFactory extends Lambda implements kotlin.jvm.functions.Function0 {
	public static final ObjectBufferRepoFactory INSTANCE = new
	ObjectBufferRepoFactory();

	ObjectBufferRepoFactory() {
		super(0);
	}

	@Override
	public Object invoke() {
		return create();
	}

	public final ObjectBufferRepository create() {
		return new ObjectBufferRepository();
	}
}
