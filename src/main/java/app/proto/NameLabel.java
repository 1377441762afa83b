/*
 * Message with two string fields, name and label, that caches its serialized size, hash and
 * initialization state in fields. A shared defaultInstance, set up in the static block with both
 * strings empty, is what f() returns. c() compares against it to choose between an empty
 * PairBuilder and one merged from this object. b() and g() use 1 for name and 2 for label and skip
 * a field whenever D returns true for it. C() registers NameLabel and PairBuilder on
 * ApiDescriptors.labelAccessors before returning it.
 */
package app.proto;

import p3.E2;
import p3.G2_2;
import p3.U1_2;
import p3.f2;
import p3.h2_2;

public final class NameLabel extends h2_2
{
	/**
	 * -1 means not yet checked, 1 means true and 0 means false; o() reads and sets it.
	 */
	public byte                        memoizedIsInitialized;
	public volatile String                             name;
	public volatile String                            label;

	public NameLabel()
	{
	}

	public NameLabel( U1_2 builder )
	{
		super( builder );
	}

	@Override
	public f2 C()
	{
		f2 accessors = ApiDescriptors.labelAccessors;
		accessors.c(NameLabel.class, PairBuilder.class);
		return accessors;
	}

	public String getName()
	{
		// The volatile field is loaded into a local once, so the test and the return see the same
		// value.
		Object ref = name;
		if( ref != null )
		{
			return (String)ref;
		} else
		{
			String parsedString = ((p3.j_2) ref).i();
			name = parsedString;
			return parsedString;
		}
	}

	public String getLabel()
	{
		Object ref = label;
		if( ref != null )
		{
			return (String)ref;
		} else
		{
			String parsedString = ((p3.j_2) ref).i();
			label = parsedString;
			return parsedString;
		}
	}

	@Override
	public PairBuilder c()
	{
		PairBuilder pairBuilder;
		if( this == defaultInstance )
		{
			pairBuilder = new PairBuilder();
		} else
		{
			pairBuilder = new PairBuilder();
			pairBuilder.mergeFrom(this);
		}
		return pairBuilder;
	}

	@Override
	public int b()
	{
		// c caches the result, with -1 meaning not computed, so only the first call sums the
		// fields and later calls return the stored total.
		int size = c;
		if( size != -1 )
		{
			return size;
		}
		int serialized = ( !D( name ) )
		        ? z( 1, name )
		        : 0;
		if( !D( label ) )
		{
			serialized += z( 2, label );
		}
		// The total also covers d, so it includes name, label and d.b().
		serialized += d.b();
		c = serialized;
		return serialized;
	}

	@Override
	public boolean equals( Object obj )
	{
		if( obj == this )
		{
			return true;
		}
		if( !( obj instanceof NameLabel ) )
		{
			// Objects that are not NameLabel are left to the superclass comparison.
			return super.equals( obj );
		}
		NameLabel other = (NameLabel) obj;
		if( !getName().equals( other.getName() ) )
		{
			return false;
		}
		if( !getLabel().equals( other.getLabel() ) )
		{
			return false;
		}
		if( !d.equals( other.d ) )
		{
			return false;
		}
		return true;
	}

	@Override
	public p3.c_2 f()
	{
		return defaultInstance;
	}

	@Override
	public void g( p3.l stream ) throws fileio.FileException
	{
		if( !D( name ) )
		{
			F( stream, 1, name );
		}
		if( !D( label ) )
		{
			F( stream, 2, label );
		}
		d.g(stream);
	}

	@Override
	public int hashCode()
	{
		// The hash is cached in b with 0 meaning not computed, so a hash that works out to exactly
		// 0 is recomputed on every call.
		int hash = b;
		if( hash != 0 )
		{
			return hash;
		}
		hash = androidx.work.u_2.j( ApiDescriptors.labelDescriptor, 779, 37, 1, 53 );
		// Name, label and d are folded in one after another with fixed multipliers, so the same
		// three values always give the same hash.
		hash = ( ( getName().hashCode() + hash ) * 37 + 2 ) * 53;
		hash = ( getLabel().hashCode() + hash ) * 29;
		hash = d.hashCode() + hash;
		b = hash;
		return hash;
	}

	@Override
	public E2 n()
	{
		return parser;
	}

	@Override
	public boolean o()
	{
		byte isInitialized = memoizedIsInitialized;
		if( isInitialized == 1 )
		{
			return true;
		}
		if( isInitialized == 0 )
		{
			return false;
		}
		// Only reached while the value is still -1 from the static block; nothing is checked
		// before it is fixed at 1.
		memoizedIsInitialized = 1;
		return true;
	}

	@Override
	public p3.a_2 t()
	{
		return defaultInstance.c();
	}

	@Override
	public p3.a_2 u( androidx.room.p_2 builderParent )
	{
		// Ignores this object's values and returns a builder attached to builderParent with key
		// and value both empty.
		PairBuilder builder = new PairBuilder( builderParent );
		builder.key = "";
		builder.value = "";
		return builder;
	}

	@Override
	public p3.a_2 v()
	{
		return c();
	}

	public static final NameLabel defaultInstance;
	public static final PairParser parser;

	static
	{
		G2_2.a(NameLabel.class.getName());
		defaultInstance = new NameLabel();
		defaultInstance.name = "";
		defaultInstance.label = "";
		defaultInstance.memoizedIsInitialized = -1;
		parser = new PairParser();
	}
}
