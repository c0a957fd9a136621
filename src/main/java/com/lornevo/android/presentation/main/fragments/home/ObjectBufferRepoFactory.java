package com.lornevo.android.presentation.main.fragments.home;

import c.d.b.j;

import com.lornevo.android.data.db.repository.ObjectBufferRepo;

/**
 * Supplies a new ObjectBufferRepo on each create call. The INSTANCE is shared.
 */
final class ObjectBufferRepoFactory extends j implements c.d.a.a_2 {
	public static final ObjectBufferRepoFactory INSTANCE = new
	ObjectBufferRepoFactory();

	ObjectBufferRepoFactory() {
		super(0);
	}

	@Override
	public Object a() {
		return create();
	}

	public final ObjectBufferRepo create() {
		return new ObjectBufferRepo();
	}
}
