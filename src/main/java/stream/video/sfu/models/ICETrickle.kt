/*
 * Defines an immutable proto3 message that holds a peer type, an ICE candidate string and a
 * session id, along with the Wire ProtoAdapter that sizes, writes and reads it. Fields that equal
 * their defaults are skipped on encode: the unspecified peer type, or an empty string. On decode
 * those fields come back as defaults, so a default field cannot be told apart from a missing one.
 * Unrecognized tags are kept in unknownFields, which equality, hashing and both encoders include.
 * The size computation and both encoders must agree on which fields get written.
 */
package stream.video.sfu.models

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import okio.ByteString

class ICETrickle(

	@field:WireField(
		tag = 1,
		adapter = "stream.video.sfu.models.PeerType#ADAPTER",
		jsonName = "peerType",
		label = WireField.Label.OMIT_IDENTITY
	) val peer_type: PeerType = PeerType.PEER_TYPE_PUBLISHER_UNSPECIFIED,

	@field:WireField(
		tag = 2,
		adapter = "com.squareup.wire.ProtoAdapter#STRING",
		jsonName = "iceCandidate",
		label = WireField.Label.OMIT_IDENTITY
	) val ice_candidate: String = "",

	@field:WireField(
		tag = 3,
		adapter = "com.squareup.wire.ProtoAdapter#STRING",
		jsonName = "sessionId",
		label = WireField.Label.OMIT_IDENTITY
	) val session_id: String = "",
	unknownFields: ByteString = ByteString.EMPTY
) : Message<ICETrickle, Nothing>(ADAPTER, unknownFields) {

	/**
	 * This method always throws, so create changed instances with copy.
	 */
	override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

	override fun equals(other: Any?): Boolean {
		if (other === this) return true
		if (other !is ICETrickle) return false
		// Because unknownFields take part in equality, two messages with the same known fields but
		// different unrecognized bytes are unequal.
		if (unknownFields != other.unknownFields) return false
		if (peer_type != other.peer_type) return false
		if (ice_candidate != other.ice_candidate) return false
		if (session_id != other.session_id) return false
		return true
	}

	override fun hashCode(): Int {
		// The hash is cached in the inherited hashCode field, and zero means it has not been
		// computed yet. So a message whose real hash is zero recomputes it on every call.
		var result = hashCode
		if (result == 0) {
			result = unknownFields.hashCode()
			// The hash starts from the unknownFields hash and folds in each field in declaration
			// order, multiplying by 37 at each step.
			result = result * 37 + peer_type.hashCode()
			result = result * 37 + ice_candidate.hashCode()
			result = result * 37 + session_id.hashCode()
			hashCode = result
		}
		return result
	}

	override fun toString(): String {
		val result = mutableListOf<String>()
		result += """peer_type=$peer_type"""
		// The string fields pass through sanitize before they go into the text, while peer_type is
		// printed unchanged.
		result += """ice_candidate=${sanitize(ice_candidate)}"""
		result += """session_id=${sanitize(session_id)}"""
		return result.joinToString(prefix = "ICETrickle{", separator = ", ", postfix = "}")
	}

	/**
	 * Any argument left out keeps its current value, including unknownFields. Redact relies on
	 * this so that it drops only the unknown bytes.
	 */
	fun copy(
		peer_type: PeerType = this.peer_type,
		ice_candidate: String = this.ice_candidate,
		session_id: String = this.session_id,
		unknownFields: ByteString = this.unknownFields
	): ICETrickle = ICETrickle(peer_type, ice_candidate, session_id, unknownFields)

	companion object {
		@JvmField
		val ADAPTER: ProtoAdapter<ICETrickle> = object : ProtoAdapter<ICETrickle>(
			FieldEncoding.LENGTH_DELIMITED,
			ICETrickle::class,
			"type.googleapis.com/stream.video.sfu.models.ICETrickle",
			Syntax.PROTO_3,
			null,
			"video/sfu/models/models.proto"
		) {
			override fun encodedSize(value: ICETrickle): Int {
				var size = value.unknownFields.size
				// The size starts from the raw unknown bytes. A tagged field is added only under
				// the same condition that both encode overloads use to write it.
				if (value.peer_type != PeerType.PEER_TYPE_PUBLISHER_UNSPECIFIED) size += PeerType.ADAPTER.encodedSizeWithTag(1, value.peer_type)
				if (value.ice_candidate != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.ice_candidate)
				if (value.session_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.session_id)
				return size
			}

			override fun encode(writer: ProtoWriter, value: ICETrickle) {
				if (value.peer_type != PeerType.PEER_TYPE_PUBLISHER_UNSPECIFIED) PeerType.ADAPTER.encodeWithTag(writer, 1, value.peer_type)
				if (value.ice_candidate != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.ice_candidate)
				if (value.session_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.session_id)
				// Unknown bytes are written after the known fields, so tags 1, 2 and 3 come first.
				writer.writeBytes(value.unknownFields)
			}

			// ReverseProtoWriter fills from the end, so the steps run backwards. The output bytes
			// match the forward encoder: tags 1, 2, 3, then the unknown bytes.
			override fun encode(writer: ReverseProtoWriter, value: ICETrickle) {
				writer.writeBytes(value.unknownFields)
				if (value.session_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.session_id)
				if (value.ice_candidate != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.ice_candidate)
				if (value.peer_type != PeerType.PEER_TYPE_PUBLISHER_UNSPECIFIED) PeerType.ADAPTER.encodeWithTag(writer, 1, value.peer_type)
			}

			override fun decode(reader: ProtoReader): ICETrickle {
				// The locals start at proto3 defaults, so a field missing from the input stays at
				// its default. If a tag repeats, the last value read wins.
				var peer_type: PeerType = PeerType.PEER_TYPE_PUBLISHER_UNSPECIFIED
				var ice_candidate: String = ""
				var session_id: String = ""
				// forEachTag visits every tag and returns the bytes gathered through
				// addUnknownField and readUnknownField. Those bytes become the message's
				// unknownFields.
				val unknownFields = reader.forEachTag { tag ->
					when (tag) {
						1 -> try {
							peer_type = PeerType.ADAPTER.decode(reader)
						} catch (e: ProtoAdapter.EnumConstantNotFoundException) {
							// Unrecognized enum values are kept as unknown fields.
							reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
						}
						2 -> ice_candidate = ProtoAdapter.STRING.decode(reader)
						3 -> session_id = ProtoAdapter.STRING.decode(reader)
						else -> reader.readUnknownField(tag)
					}
				}
				return ICETrickle(
					peer_type = peer_type,
					ice_candidate = ice_candidate,
					session_id = session_id,
					unknownFields = unknownFields
				)
			}

			// Redaction clears only the unrecognized bytes. The candidate and the session id are
			// kept as they are.
			override fun redact(value: ICETrickle): ICETrickle = value.copy(
				unknownFields = ByteString.EMPTY
			)
		}
	}
}
