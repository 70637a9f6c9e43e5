/*
 * Defines an immutable proto3 message that holds a list of device names, the current device and a
 * permission flag, along with the Wire ProtoAdapter that sizes, writes and reads it. Empty strings
 * and false are skipped on encode and come back as defaults on decode. The repeated list is built
 * up one element per tag-1 entry. Unrecognized tags travel in unknownFields through equality,
 * hashing and re-encoding.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * available_devices is a plain constructor parameter, not a property, so that the body can store
 * it through immutableCopyOf.
 */
class InputDevices(
	available_devices: List<String> = emptyList(),

	@field:WireField(
		tag = 2,
		adapter = "com.squareup.wire.ProtoAdapter#STRING",
		jsonName = "currentDevice",
		label = WireField.Label.OMIT_IDENTITY
	) val current_device: String = "",

	@field:WireField(
		tag = 3,
		adapter = "com.squareup.wire.ProtoAdapter#BOOL",
		jsonName = "isPermitted",
		label = WireField.Label.OMIT_IDENTITY
	) val is_permitted: Boolean = false,
	unknownFields: ByteString = ByteString.EMPTY
) : Message<InputDevices, Nothing>(ADAPTER, unknownFields) {

	@field:WireField(
		tag = 1,
		adapter = "com.squareup.wire.ProtoAdapter#STRING",
		jsonName = "availableDevices",
		label = WireField.Label.REPEATED
	)
	/**
	 * This property shadows the constructor parameter of the same name. equals, hashCode, copy and
	 * the adapter all read this stored list.
	 */
	val available_devices: List<String> = immutableCopyOf("available_devices", available_devices)

	/**
	 * This method always throws, so create changed instances with copy.
	 */
	override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

	override fun equals(other: Any?): Boolean {
		if (other === this) return true
		if (other !is InputDevices) return false
		// Equality also compares unrecognized bytes, and the lists compare element by element in
		// order.
		if (unknownFields != other.unknownFields) return false
		if (available_devices != other.available_devices) return false
		if (current_device != other.current_device) return false
		if (is_permitted != other.is_permitted) return false
		return true
	}

	override fun hashCode(): Int {
		// A zero hash means not yet computed, so a real hash of zero is recomputed on every call.
		var result = hashCode
		if (result == 0) {
			result = unknownFields.hashCode()
			result = result * 37 + available_devices.hashCode()
			result = result * 37 + current_device.hashCode()
			result = result * 37 + is_permitted.hashCode()
			hashCode = result
		}
		return result
	}

	override fun toString(): String {
		val result = mutableListOf<String>()
		// An empty device list is left out of the text, while current_device and is_permitted are
		// always printed.
		if (available_devices.isNotEmpty()) result += """available_devices=${sanitize(available_devices)}"""
		result += """current_device=${sanitize(current_device)}"""
		result += """is_permitted=$is_permitted"""
		return result.joinToString(prefix = "InputDevices{", separator = ", ", postfix = "}")
	}

	/**
	 * A list passed here goes back through the constructor, and so through immutableCopyOf again.
	 */
	fun copy(
		available_devices: List<String> = this.available_devices,
		current_device: String = this.current_device,
		is_permitted: Boolean = this.is_permitted,
		unknownFields: ByteString = this.unknownFields
	): InputDevices = InputDevices(available_devices, current_device, is_permitted, unknownFields)

	companion object {
		@JvmField
		val ADAPTER: ProtoAdapter<InputDevices> = object : ProtoAdapter<InputDevices>(
			FieldEncoding.LENGTH_DELIMITED,
			InputDevices::class,
			"type.googleapis.com/stream.video.sfu.models.InputDevices",
			Syntax.PROTO_3,
			null,
			"video/sfu/models/models.proto"
		) {
			override fun encodedSize(value: InputDevices): Int {
				var size = value.unknownFields.size
				// Each device string is counted with its own tag 1, so an empty list adds nothing
				// and no emptiness check is needed.
				size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.available_devices)
				if (value.current_device != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.current_device)
				// The flag counts only when it is true. For example, tag 3 with varint type is one
				// key byte, and the value is one more byte, for 2 bytes in total.
				if (value.is_permitted != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(3, value.is_permitted)
				return size
			}

			override fun encode(writer: ProtoWriter, value: InputDevices) {
				ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.available_devices)
				if (value.current_device != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.current_device)
				if (value.is_permitted != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_permitted)
				// Unknown bytes follow the known fields, matching the reverse encoder's final
				// layout.
				writer.writeBytes(value.unknownFields)
			}

			// The fields are written from last to first because ReverseProtoWriter prepends. The
			// result is the same byte order as the forward encoder.
			override fun encode(writer: ReverseProtoWriter, value: InputDevices) {
				writer.writeBytes(value.unknownFields)
				if (value.is_permitted != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_permitted)
				if (value.current_device != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.current_device)
				ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.available_devices)
			}

			override fun decode(reader: ProtoReader): InputDevices {
				// Each tag-1 entry appends to the list, so devices keep their wire order and
				// duplicates are kept.
				val available_devices = mutableListOf<String>()
				var current_device: String = ""
				var is_permitted: Boolean = false
				val unknownFields = reader.forEachTag { tag ->
					when (tag) {
						1 -> available_devices.add(ProtoAdapter.STRING.decode(reader))
						// For these single-value fields, a repeated tag is overwritten and the
						// last value wins.
						2 -> current_device = ProtoAdapter.STRING.decode(reader)
						3 -> is_permitted = ProtoAdapter.BOOL.decode(reader)
						else -> reader.readUnknownField(tag)
					}
				}
				return InputDevices(
					available_devices = available_devices,
					current_device = current_device,
					is_permitted = is_permitted,
					unknownFields = unknownFields
				)
			}

			// Redaction clears only the unrecognized bytes, and the device names and the flag are
			// kept.
			override fun redact(value: InputDevices): InputDevices = value.copy(
				unknownFields = ByteString.EMPTY
			)
		}
	}
}
